package com.kt.android.showtouch.fragment.mobilecard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PayrunProbe {
	@Test
	public void probe() throws Exception {
		ApiServer api = ApiServer.start(DeviceGlobalApps.apiPort());
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		String only = System.getProperty("probe.flags", "167,168,73,72,1001,1002,0,67");
		for (String f : only.split(",")) {
			int flag = Integer.parseInt(f);
			try {
				Intent i = new Intent(app, MocaActivity.class).putExtra("FLAG", flag).putExtra("ID", "CID900000001").putExtra("TITLE", "t").putExtra("URL", "file:///android_asset/404.html");
				if (flag == 1002) i.putExtra("INTENT_KEY_PWD_ACTIONTYPE", 1);
				Activity a = Robolectric.buildActivity(MocaActivity.class, i).setup().get();
				for (int k = 0; k < 20; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
				System.out.println("PROBE " + flag + " OK " + ((FragmentActivity) a).getSupportFragmentManager().getFragments());
			} catch (Throwable t) {
				System.out.println("PROBE " + flag + " FAIL " + t);
				t.printStackTrace(System.out);
			}
		}
		System.out.println("PROBE api log " + api.log);
		api.stop();
	}
}
