package com.kt.nfc.mgr.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 미리보기 프레임을 디코딩 스레드에서 읽고, 성공하면 QRScanActivity.handleDecode를 부른다.
 * 실패하면 다음 프레임을 다시 요청한다.
 */
public class CaptureActivityHandler extends Handler implements CameraConst {
	private final QRScanActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private boolean running = true;

	public CaptureActivityHandler(QRScanActivity activity, Vector<BarcodeFormat> formats, String charset) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		if (charset != null) hints.put(DecodeHintType.CHARACTER_SET, charset);
		reader.setHints(hints);
		decodeThread = new HandlerThread("QRDecode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_DECODE) decode((byte[]) msg.obj, msg.arg1, msg.arg2);
			}
		};
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
		} finally {
			reader.reset();
		}
		if (result != null) {
			obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
		} else {
			obtainMessage(MSG_DECODE_FAILED).sendToTarget();
		}
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) return;
		switch (message.what) {
			case MSG_AUTO_FOCUS:
				CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
				break;
			case MSG_RESTART_PREVIEW:
				restartPreviewAndDecode();
				break;
			case MSG_DECODE_SUCCEEDED:
				running = false;
				activity.handleDecode((Result) message.obj, null);
				break;
			case MSG_DECODE_FAILED:
				CameraManager.get().requestPreviewFrame(decodeHandler, MSG_DECODE);
				break;
		}
	}

	private void restartPreviewAndDecode() {
		CameraManager.get().requestPreviewFrame(decodeHandler, MSG_DECODE);
		CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
		activity.drawViewfinder();
	}

	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		decodeHandler.removeMessages(MSG_DECODE);
		decodeThread.quit();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
		}
		removeMessages(MSG_DECODE_SUCCEEDED);
		removeMessages(MSG_DECODE_FAILED);
		removeMessages(MSG_AUTO_FOCUS);
	}
}
