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
		BitMatrix m = new QRCodeWriter().encode("http://qr.example.com/x", BarcodeFormat.QR_CODE, 200, 200);
		Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) bmp.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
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
}
