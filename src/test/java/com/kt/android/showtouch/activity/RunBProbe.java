package com.kt.android.showtouch.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.DeviceGlobalApps;

import standin.ApiServer;
import standin.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class RunBProbe {
	static ApiServer api;

	@BeforeClass
	public static void up() throws Exception {
		api = ApiServer.start(DeviceGlobalApps.apiPort());
		System.setProperty("kt.service.host", "http://127.0.0.1:" + SearchServer.start(0).getAddress().getPort());
	}

	@AfterClass
	public static void down() {
		api.stop();
	}

	@Test
	public void probe() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.kt.android.showtouch.util.AppPermissionUtil.PERMISSIONS);
		String flags = System.getProperty("flags", "1");
		for (String f : flags.split(",")) {
			int flag = Integer.parseInt(f.trim());
			try {
				Intent i = new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class).putExtra("FLAG", flag)
						.putExtra("URL", "http://127.0.0.1:1/x").putExtra("TITLE", "t").putExtra("ID", "olleh");
				MocaActivity a = Robolectric.buildActivity(MocaActivity.class, i).setup().get();
				for (int k = 0; k < 20; k++) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					Thread.sleep(20);
				}
				Fragment fr = a.getSupportFragmentManager().findFragmentById(com.kt.android.showtouch.R.id.frameLayout_moca_activity);
				System.out.println("PROBE " + flag + " OK " + (fr == null ? null : fr.getClass().getSimpleName()) + (a.isFinishing() ? " finishing" : ""));
			} catch (Throwable t) {
				System.out.println("PROBE " + flag + " FAIL " + t);
				StackTraceElement[] st = t.getStackTrace();
				for (int k = 0; k < Math.min(8, st.length); k++) System.out.println("    at " + st[k]);
				Throwable c = t.getCause();
				while (c != null) {
					System.out.println("  cause " + c);
					for (int k = 0; k < Math.min(8, c.getStackTrace().length); k++) System.out.println("    at " + c.getStackTrace()[k]);
					c = c.getCause();
				}
			}
		}
	}
}
