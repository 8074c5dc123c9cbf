package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.kt.nfc.mgr.camera.BitmapLuminanceSource;
import com.kt.nfc.mgr.camera.QRScanActivity;
import com.kt.nfc.mgr.ui.FlowerProgress;
import com.rcm.android.util.Log;

import java.io.InputStream;

/**
 * 고른 이미지에서 QR 코드를 읽어 QRScanActivity.handleDecode로 넘긴다.
 */
public class ImageDecodeTask extends AsyncTask<Uri, Void, Result> {
	final QRScanActivity activity;
	private Bitmap bitmap;

	public ImageDecodeTask(QRScanActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		FlowerProgress progress = new FlowerProgress(activity);
		QRScanActivity.setFlowerProgress(activity, progress);
		activity.addContentView(progress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected Result doInBackground(Uri... uris) {
		try {
			InputStream in = activity.getContentResolver().openInputStream(uris[0]);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			if (bitmap == null) return null;
			// 큰 사진은 1024 안쪽으로 줄여서 읽는다
			if (bitmap.getWidth() > 1024 || bitmap.getHeight() > 1024) {
				int w = bitmap.getWidth(), h = bitmap.getHeight();
				bitmap = QRScanActivity.scaleBitmap(activity, bitmap, h * 1024 / Math.max(w, h), w * 1024 / Math.max(w, h));
			}
			BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap, bitmap.getWidth(), bitmap.getHeight());
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (Exception e) {
			Log.e("ollehtouchNFC", "QR image decode failed", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		FlowerProgress progress = QRScanActivity.getFlowerProgress(activity);
		if (progress != null && progress.getParent() != null) {
			((ViewGroup) progress.getParent()).removeView(progress);
		}
		QRScanActivity.setFlowerProgress(activity, null);
		// 읽지 못하면 빈 결과로 넘겨 handleDecode의 실패 안내를 탄다
		activity.handleDecode(result != null ? result : new Result(null, null, null, null), bitmap);
	}
}
