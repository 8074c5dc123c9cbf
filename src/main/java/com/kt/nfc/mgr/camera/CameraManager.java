package com.kt.nfc.mgr.camera;

import android.app.Application;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 카메라 미리보기를 열고 닫으며, 요청한 한 프레임을 Handler로 넘긴다 (QR 디코딩용).
 */
public class CameraManager {
	private static CameraManager cameraManager;

	private final Application context;
	private Camera camera;
	private boolean previewing;

	public static void init(Application context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Application context) {
		this.context = context;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) throw new IOException("no camera");
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * 다음 미리보기 프레임 하나를 handler에 message(data, 폭, 높이)로 보낸다.
	 */
	public void requestPreviewFrame(final Handler handler, final int message) {
		if (camera != null && previewing) {
			final Camera.Size size = camera.getParameters().getPreviewSize();
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera cam) {
					handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
				}
			});
		}
	}

	public void requestAutoFocus(final Handler handler, final int message) {
		if (camera != null && previewing) {
			camera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera cam) {
					handler.sendEmptyMessageDelayed(message, 1500);
				}
			});
		}
	}
}
