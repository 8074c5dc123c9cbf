package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;

import standin.ApiServer;

/** 탈퇴(FLAG 14): 동의하고 확인하면 서버에서 회원이 지워지고 앱은 비회원이 된다 */
@RunWith(RobolectricTestRunner.class)
public class MocaCsTerminationFragmentTest extends WithApiServer {
	@Test
	public void agreedTerminationRemovesTheMember() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = api.join("01099990000");
		DeviceGlobalApps.signIn(app, user.custId, user.phone);
		MocaCsTerminationFragment.resetInstance();
		MocaSharedPreference.getInstance(app).setPrefString("user_type", "G");

		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 14)).setup().get();
		CheckBox agree = (CheckBox) a.findViewById(R.id.checkBox_cs_termination);
		agree.setChecked(true);
		a.findViewById(R.id.btn_cs_termination).performClick();
		// 확인 창의 확인
		ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).performClick();
		for (int i = 0; i < 300 && api.users.containsKey(user.custId); i++) idle();
		settle();

		assertFalse(api.users.containsKey(user.custId));
		assertTrue(a.isFinishing());
		assertTrue(JoinFragmentManager.getInstance(a).isNotMember());
		assertTrue(api.statLog.get(api.statLog.size() - 1).contains("D,U," + user.custId));
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
