/*
 * Volley image listener that saves a downloaded bitmap through Func.saveBitmapImage under the
 * given host and file name, then posts message 99 to the handler with the caller's argument in
 * arg1.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class LoadImageListener implements ImageListener{

	private final Context context;
	private final Handler handler;
	private final String host;
	private final String fileName;
	private final int argument;
	public LoadImageListener(Context context, String host, String file, int argument, Handler handler) {
		this.context = context;
		this.handler = handler;
		this.host = host;
		this.fileName = file;
		this.argument = argument;

	}
	/**
	 * 이미지 로드 응답 에러 함수
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(Func.getLogTag(),
				"[loadImage][onErrorResponse] VolleyError getImageLoader error : " + error.toString());
	}

	/**
	 * 이미지 로드 응답 성공 함수: 이미지를 저장하고 핸들러에 알린다.
	 */
	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		
		// Volley can call this first with a null bitmap while the image is still loading; that
		// call is skipped, and only a call carrying a bitmap saves and notifies.
		if (response.getBitmap() != null) {
			Bitmap bitmap = response.getBitmap();
			Func.saveBitmapImage(context, bitmap, host, fileName);
			Message msg = Message.obtain();
			msg.what = 99;
			// The receiver gets the constructor's argument back, e.g. argument 3 arrives as
			// msg.arg1 == 3 with what == 99.
			msg.arg1 = argument;
			handler.sendMessage(msg);
		}
	}

}
