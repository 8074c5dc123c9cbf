package com.kt.android.showtouch.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BootReceiverTest {

	/** 부팅이 끝나면 O2O 서비스와 WiFi 스캔 서비스를 시작한다. */
	@Test
	public void bootStartsTheServices() {
		Application app = RuntimeEnvironment.getApplication();
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(O2OService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(WifiScanService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
