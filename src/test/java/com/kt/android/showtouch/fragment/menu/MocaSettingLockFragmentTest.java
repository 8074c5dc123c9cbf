package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 잠금 설정(FLAG 9): 잠금을 켜면 새 비밀번호를 두 번 받아 저장하고, 앱 잠금 화면은 그 비밀번호만 받는다 */
@RunWith(RobolectricTestRunner.class)
public class MocaSettingLockFragmentTest {

	@Test
	public void lockOnSetsThePasswordTheLockScreenAsksFor() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaActivity lock = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 9)).setup().get();
		lock.findViewById(R.id.lock_checkbox).performClick();
		ShadowActivity.IntentForResult next = shadowOf(lock).getNextStartedActivityForResult();
		assertEquals(1002, next.intent.getIntExtra("FLAG", 0));
		assertEquals(401, next.requestCode & 0xffff);

		// 새 비밀번호 화면: 네 자리를 두 번
		MocaActivity pwd = Robolectric.buildActivity(MocaActivity.class, next.intent).setup().get();
		((EditText) pwd.findViewById(R.id.view_newPasswordInput)).setText("1357");
		((EditText) pwd.findViewById(R.id.view_confirmPasswordInput)).setText("1357");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pwd.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
		shadowOf(lock).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(pwd).getResultIntent());
		assertEquals("Y", SettingDbAdapterUtil.getSettings(app).getAppLockYn());

		// 비밀번호 변경 줄: 이름이 보이고, 누르면 변경(402) 화면
		android.widget.TextView change = (android.widget.TextView) ((android.view.ViewGroup) lock.findViewById(R.id.change_password_layout)).getChildAt(0);
		assertTrue(change.isShown() && change.getHeight() > 0);
		assertEquals(app.getString(R.string.lock_menu_change), change.getText().toString());
		lock.findViewById(R.id.change_password_layout).performClick();
		assertEquals(402, shadowOf(lock).getNextStartedActivityForResult().intent.getIntExtra("INTENT_KEY_PWD_ACTIONTYPE", 0));

		// 잠금 화면(400): 틀린 번호는 막고, 맞는 번호는 연다
		Intent ask = new Intent(app, MocaActivity.class).putExtra("FLAG", 1002).putExtra("INTENT_KEY_PWD_ACTIONTYPE", 400)
				.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", "MocaSettingLockFragment");
		MocaActivity screen = Robolectric.buildActivity(MocaActivity.class, ask).setup().get();
		EditText input = (EditText) screen.findViewById(R.id.view_passwordInput);
		input.setText("2468");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.isFinishing());
		// 첫 오류부터 몇 번째인지 보인다
		android.widget.TextView retry = (android.widget.TextView) screen.findViewById(R.id.view_password_fragment_retryTxt1);
		assertTrue(retry.isShown() && retry.getText().toString().contains("(1회오류)"));
		input.setText("1357");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	/** 비밀번호 찾기 줄을 열었다가 닫은 뒤에 잠금을 켜도, 새 비밀번호와 함께 잠금이 켜진다 */
	@Test
	public void lockOnAfterACancelledVerificationStillLocks() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaActivity lock = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 9)).setup().get();
		lock.findViewById(R.id.verify_password_layout).performClick();
		ShadowActivity.IntentForResult verify = shadowOf(lock).getNextStartedActivityForResult();
		assertEquals(46, verify.intent.getIntExtra("FLAG", 0));
		shadowOf(lock).receiveResult(verify.intent, Activity.RESULT_CANCELED, null);

		lock.findViewById(R.id.lock_checkbox).performClick();
		ShadowActivity.IntentForResult next = shadowOf(lock).getNextStartedActivityForResult();
		assertEquals(401, next.requestCode & 0xffff);
		shadowOf(lock).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("INTENT_KEY_NEW_PWD", "1357"));
		assertEquals("Y", SettingDbAdapterUtil.getSettings(app).getAppLockYn());
	}
}
