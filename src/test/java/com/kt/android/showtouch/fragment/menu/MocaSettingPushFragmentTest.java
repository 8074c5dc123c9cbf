package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.AppPermissionUtil;

import standin.ApiServer;

/** 알림 설정(FLAG 10): 푸시 단추가 서버에 푸시 id 를 등록하고 지우며, 설정의 PUSH_YN 이 따라간다 */
@RunWith(RobolectricTestRunner.class)
public class MocaSettingPushFragmentTest extends WithApiServer {
	@Test
	public void pushButtonRegistersAndRemovesThePushId() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = api.join("01077778888");
		DeviceGlobalApps.signIn(app, user.custId, user.phone);
		SettingDbAdapter settings = new SettingDbAdapter(app);
		settings.open();
		settings.updateSetting("PUSH_YN", "N");
		settings.close();
		// 앱이 시작하며 하는 데이터 동기화
		GlobalApps.sync_bean = null;
		DataSyncManager.getInstance(app).loadApiDataSync();
		for (int i = 0; i < 300 && GlobalApps.sync_bean == null; i++) idle();

		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 10)).setup().get();
		a.findViewById(R.id.button_setting_push).performClick();
		// 서버 왕복이 끝나면 핸들러가 토스트를 띄운다
		String on = app.getString(R.string.moca_setting_push_alarm_on), off = app.getString(R.string.moca_setting_push_alarm_off);
		for (int i = 0; i < 300 && (user.pushId == null || !on.equals(ShadowToast.getTextOfLatestToast())); i++) idle();
		assertNotNull(user.pushId);
		assertEquals("Y", SettingDbAdapterUtil.getSettings(app).getPushYn());
		// 푸시를 켜면 단골 밖 매장의 이벤트 알림(셀 방송 캠페인이 보는 것)도 켜지고, 그 칸을 누르면 서버와 기기에서 꺼진다
		CheckBox events = (CheckBox) a.findViewById(R.id.setting_normal_configure);
		for (int i = 0; i < 300 && !events.isChecked(); i++) idle();
		assertEquals("Y", user.generalAlarm);
		events.performClick();
		// 서버에 N 을 보내고, 그 값을 다시 읽어 기기의 설정에 둔다
		for (int i = 0; i < 300 && !"N".equals(user.generalAlarm); i++) idle();
		settle();
		assertEquals("N", user.generalAlarm);
		assertFalse(events.isChecked() || MyShopUtil.getInstance(app).getNormalAlarmSetting(app));

		a.findViewById(R.id.button_setting_push).performClick();
		for (int i = 0; i < 300 && (user.pushId != null || !off.equals(ShadowToast.getTextOfLatestToast())); i++) idle();
		assertNull(user.pushId);
		assertEquals("N", SettingDbAdapterUtil.getSettings(app).getPushYn());
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
