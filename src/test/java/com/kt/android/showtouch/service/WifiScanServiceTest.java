package com.kt.android.showtouch.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.kt.android.showtouch.util.AppPermissionUtil;

/** 실내 측위용 Wi-Fi 스캔: 권한이 있으면 바로, 그 뒤로는 WIFI_DELAY 초마다 스캔하고, 없으면 멈춘다 */
@RunWith(RobolectricTestRunner.class)
public class WifiScanServiceTest {

	@Test
	public void scansEveryDelayOnlyWithPermission() {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("WIFI_DELAY", "60").commit();
		ServiceController<WifiScanService> denied = Robolectric.buildService(WifiScanService.class).create();
		assertEquals(Service.START_NOT_STICKY, denied.get().onStartCommand(null, 0, 1));
		assertTrue(shadowOf(denied.get()).isStoppedBySelf());

		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		WifiScanService service = Robolectric.buildService(WifiScanService.class).create().get();
		assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(WifiScanService.getScanHandler(service).hasMessages(0));
		assertEquals(60000, WifiScanService.getScanDelayMillis(service));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(WifiScanService.getScanHandler(service).hasMessages(0));
		assertFalse(shadowOf(service).isStoppedBySelf());
	}
}
