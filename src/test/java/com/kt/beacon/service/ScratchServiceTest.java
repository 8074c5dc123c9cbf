package com.kt.beacon.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.kt.beacon.BeaconState;
import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.preference.InfoPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScratchServiceTest {
	@Test
	public void serviceStartsScanning() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BeaconState.activeStart = "0000";
		BeaconState.activeEnd = "2359";
		GIGABeaconService service = Robolectric.buildService(GIGABeaconService.class, new Intent()).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(GIGABeaconService.isRunning);
		System.out.println("scanning=" + GIGABeaconManager.getInstance().isScanning() + " started=" + GIGABeaconManager.getInstance().scanStarted);
		service.onDestroy();
	}
}
