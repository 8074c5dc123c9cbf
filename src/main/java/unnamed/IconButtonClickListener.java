package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.nfc.mgr.camera.QRScanActivity;

/**
 * 앨범 버튼: 이미지를 골라 그 안의 QR 코드를 읽는다 (결과는 onActivityResult).
 */
public class IconButtonClickListener implements View.OnClickListener {
	final QRScanActivity activity;

	public IconButtonClickListener(QRScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
		activity.startActivityForResult(intent, QRScanActivity.getRequestCode(activity));
	}
}
