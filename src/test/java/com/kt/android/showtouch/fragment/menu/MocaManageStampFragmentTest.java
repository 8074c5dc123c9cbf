package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

import standin.ApiServer;

/** 내 정보 관리의 스탬프 탭 (FLAG 5, 탭 1): 회원이 모은 스탬프를 서버에서 받아 보여 준다 */
@RunWith(RobolectricTestRunner.class)
public class MocaManageStampFragmentTest extends WithApiServer {

	@Test
	public void listsTheMembersStamps() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = api.join("01012345678");
		java.util.Map<String, Object> stamp = new java.util.HashMap<String, Object>();
		stamp.put("shop_id", "s01");
		stamp.put("shop_nm", "카페 스탬프");
		stamp.put("stamp", "3");
		user.stamps.add(stamp);
		DeviceGlobalApps.signIn(app, user.custId, user.phone);

		Intent intent = new Intent(app, MocaActivity.class).putExtra("FLAG", 5).putExtra("args_type", 1);
		MocaActivity moca = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment main = moca.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		Fragment tab = main.getChildFragmentManager().findFragmentById(R.id.container);
		assertTrue(String.valueOf(tab), tab instanceof MocaManageStampFragment);
		MocaManageStampFragment stamps = (MocaManageStampFragment) tab;
		for (int i = 0; i < 300 && MocaManageStampFragment.getStampItems(stamps) == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertEquals(1, MocaManageStampFragment.getStampListView(stamps).getAdapter().getCount());
		assertEquals("카페 스탬프", MocaManageStampFragment.getStampItems(stamps).get(0).getShop_nm());
	}

	/** 내 카드 관리의 두 탭: 누른 탭의 화면이 열리고, 두 탭은 켜졌을 때나 꺼졌을 때나 제 이름이다 */
	@Test
	public void tabsSwitchAndKeepTheirNames() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = api.join("01012345678");
		DeviceGlobalApps.signIn(app, user.custId, user.phone);
		com.kt.android.showtouch.Loading2._instance = Robolectric.buildActivity(com.kt.android.showtouch.Loading2.class).get();
		MocaActivity moca = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 5)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment main = moca.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		android.widget.ToggleButton point = (android.widget.ToggleButton) moca.findViewById(R.id.moca_manage_main_point_btn);
		android.widget.ToggleButton stamp = (android.widget.ToggleButton) moca.findViewById(R.id.moca_manage_main_stamp_btn);
		stamp.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getChildFragmentManager().findFragmentById(R.id.container) instanceof MocaManageStampFragment);
		assertEquals("내 포인트|false|내 스탬프|true", point.getText() + "|" + point.isChecked() + "|" + stamp.getText() + "|" + stamp.isChecked());
		point.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getChildFragmentManager().findFragmentById(R.id.container) instanceof MocaManagePointFragment);
		assertEquals("내 포인트|true|내 스탬프|false", point.getText() + "|" + point.isChecked() + "|" + stamp.getText() + "|" + stamp.isChecked());
	}
}
