package com.kt.nfc.mgr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.nfc.mgr.camera.QRScanActivity;
import com.kt.nfc.mgr.scan.QRScanInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class QrDecodeTest {
	@Test
	public void pickedQrImageOpensQrResult() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		drawQr(bmp, 0, "http://qr.example.com/x");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/1");
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

		org.robolectric.android.controller.ActivityController<QRScanActivity> c = Robolectric.buildActivity(QRScanActivity.class).setup();
		QRScanActivity scan = c.get();
		scan.findViewById(2131494868).performClick();
		Intent pick = shadowOf(scan).getNextStartedActivity();
		c.pause().stop();
		shadowOf(scan).receiveResult(pick, -1, new Intent().setData(uri));
		c.restart().resume();
		for (int i = 0; i < 300 && shadowOf(scan).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		Intent next = shadowOf(scan).getNextStartedActivity();
		assertEquals(QRScanInfo.class.getName(), next.getComponent().getClassName());
		assertEquals("http://qr.example.com/x", next.getStringExtra("qr_data"));
	}

	/** 사진의 왼쪽 left 부터 200x200 에 text 의 QR 코드 (UTF-8) 를 그린다 */
	public static void drawQr(Bitmap bmp, int left, String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200, java.util.Map.of(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
		for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) bmp.setPixel(left + x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
	}
}
