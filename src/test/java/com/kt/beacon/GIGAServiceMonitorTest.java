package com.kt.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GIGAServiceMonitorTest {

	/** 부팅: 토큰이 있고 모니터링 중이던 단말은 비콘 서비스와 재시작 알람을 다시 건다. */
	@Test
	public void bootRestartsMonitoring() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		InfoPreference.setTokenInfo(app, "access", "refresh", 3600L);
		InfoPreference.setAgree(app, "Y", "Y");
		InfoPreference.setServiceCurrentGo(app, true);
		BeaconState.activeStart = "0000";
		BeaconState.activeEnd = "2359";
		GIGABeaconService.isRunning = false;

		new GIGAServiceMonitor$MonitorBR().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GIGABeaconService.class.getName(), started.getComponent().getClassName());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertTrue(shadowOf(alarms).getScheduledAlarms().size() > 0);
	}
}
