package com.kt.android.showtouch.cbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.kt.android.showtouch.AppStart;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.sun.net.httpserver.HttpServer;
import com.vallatia.lib.CBSService;
import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.Carrier;

import standin.CampaignGateway;

/** 셀 방송 캠페인: 권한이 있는 기기에서 앱(GlobalApps.startAgent)이 에이전트의 방송을 받아 알림을 띄우고, 알림은 그 캠페인으로 앱을 연다 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.GrantedDevice.class, shadows = AppStart.Sim.class)
public class CBSBroadcastReceiverTest {

	@Test
	public void campaignMessagePostsTheAppNotification() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HttpServer gateway = CampaignGateway.start(0);
		for (Carrier carrier : Carrier.values()) {
			AgentConfig.GATEWAY_URLS.put(carrier, "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
		}
		// 푸시와 일반 알림을 켠 회원 (설정 화면이 남기는 값)
		SettingDbAdapter settings = new SettingDbAdapter(app);
		settings.open();
		settings.updateSetting("PUSH_YN", "Y");
		settings.close();
		MyShopUtil.getInstance(app).setNormalAlarmSetting(app, true);
		try {
			// 기지국의 셀 방송 한 페이지: 헤더 6바이트 뒤 "길이:값" 필드 (EUC-KR)
			ByteArrayOutputStream page = new ByteArrayOutputStream();
			page.write(new byte[6]);
			for (String field : new String[] { "C001", "android.showtouch", "", "0", "20991231235959", "할인 쿠폰" }) {
				byte[] value = field.getBytes("EUC-KR");
				page.write((value.length + ":").getBytes("US-ASCII"));
				page.write(value);
			}
			app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_CB_RECEIVED").putExtra("pdus", (Serializable) new byte[][] { page.toByteArray() }), null);
			shadowOf(Looper.getMainLooper()).idle();
			Robolectric.buildIntentService(CBSService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
			// 게이트웨이의 수신 확인이 오면 에이전트가 앱에 방송한다
			DeviceGlobalApps.idleUntil(() -> !shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
		} finally {
			gateway.stop(0);
		}
		List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("할인 쿠폰", shadowOf(posted.get(0)).getContentText().toString());
		posted.get(0).contentIntent.send();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Loading.class.getName(), open.getComponent().getClassName());
		assertEquals("{\"TYPE\":\"CBSPUSH\",\"VAL\":\"C001\"}", open.getData().toString());
	}
}
