package com.vallatia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;
import com.vallatia.lib.common.APPAlarm;
import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.SmsActions;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.CampaignGateway;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CBSCampaignTest {

	/**
	 * 셀 브로드캐스트 캠페인: CBSReceiver → CBSService → 검증 → 게이트웨이 수신 확인(chkCellId.do)
	 * → 앱에 ACTION_ON_RECEIVE_MSG. 같은 캠페인을 다시 받으면 노출 시간 안이라 전달하지 않는다.
	 * 알림을 누르면 requestContent 가 게이트웨이(chkAdUrl.do)에서 랜딩 URL 을 받아 온다.
	 */
	@Test
	public void cellBroadcastCampaignReachesTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3e8");
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("olleh");
		AgentConfig.context = app;
		Carrier.detectCarrier();

		CampaignGateway campaigns = new CampaignGateway();
		HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gateway.createContext("/", campaigns);
		gateway.start();
		AgentConfig.GATEWAY_URLS.put(Carrier.KT, "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");

		final ArrayList<String> received = new ArrayList<String>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent.getStringExtra(APPAlarm.KEY_MESSAGE));
			}
		}, new IntentFilter(APPAlarm.ACTION_ON_RECEIVE_MSG));

		JSONObject content;
		try {
			for (int i = 0; i < 2; i++) {
				Intent cb = new Intent(SmsActions.SMS_CB_RECEIVED);
				cb.putExtra("pdus", (Serializable) new byte[][] { page("C001", "android.showtouch", "", "0", "20991231235959", "할인 쿠폰") });
				app.sendBroadcast(cb);
				shadowOf(Looper.getMainLooper()).idle();
				Intent started = shadowOf(app).getNextStartedService();
				assertEquals(CBSService.class.getName(), started.getComponent().getClassName());
				Robolectric.buildIntentService(CBSService.class, started).create().handleIntent();
				shadowOf(Looper.getMainLooper()).idle();
			}
			// 앱이 알림을 누르면 캠페인 내용(랜딩 URL)을 받는다.
			content = new JSONObject(CBSAPIs.requestContent(app, "C001"));
		} finally {
			gateway.stop(0);
		}

		assertEquals(1, campaigns.receipts.size());
		assertTrue(campaigns.receipts.get(0), campaigns.receipts.get(0).startsWith("C001@"));
		assertEquals(1, received.size());
		JSONObject message = new JSONObject(received.get(0));
		assertEquals("C001", message.getString("Key"));
		assertEquals("할인 쿠폰", message.getString("Message"));
		assertEquals("mocawallet://event?id=C001", content.getString("Content"));
	}

	// CB 페이지: 헤더 6바이트 뒤에 "길이:값" 필드들 (EUC-KR)
	private static byte[] page(String... fields) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[6]);
		for (String field : fields) {
			byte[] value = field.getBytes("EUC-KR");
			out.write((value.length + ":").getBytes("US-ASCII"));
			out.write(value);
		}
		return out.toByteArray();
	}
}
