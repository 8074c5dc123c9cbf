package com.kt.android.showtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** MocaActivity: 인텐트의 FLAG 가 고른 화면을 띄운다 */
@RunWith(RobolectricTestRunner.class)
public class MocaActivityTest {

	@Test
	public void flagOpensItsScreen() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		// 옆 메뉴의 자주 묻는 질문 (FLAG 12)
		Intent intent = new Intent(app, MocaActivity.class).putExtra("FLAG", 12);
		MocaActivity moca = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		Fragment shown = moca.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		assertTrue(String.valueOf(shown), shown instanceof MocaWebFragment);
		assertTrue(shown.isVisible());
		TextView title = (TextView) moca.findViewById(R.id.textView_moca_actionbar_title);
		assertEquals(app.getString(R.string.menu_title_faq), title.getText().toString());
	}
}
