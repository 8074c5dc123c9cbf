package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MocaBigBarcodeFragmentTest extends WithApiServer {

	/** 큰 바코드는 가로 화면에 내 멤버십 카드의 큰 바코드 그림을 받아 그린다 */
	@Test
	public void membershipBigBarcodeLoadsCardImage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api, "olleh", "9100200342");

		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 42)
				.putExtra("ID", "olleh").putExtra("TYPE", "MEMBERSHIP")).setup().get();
		DeviceGlobalApps.idleUntil(() -> api.log.contains("GET /img/barcode_9100200342.png"));
		assertTrue(api.log.toString(), api.log.contains("GET /img/barcode_9100200342.png"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
	}
}
