package com.kt.beacon.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.kt.android.showtouch.WithApiServer;
import com.kt.beacon.BeaconState;
import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.auth.LocationTracker;
import com.kt.beacon.beaconsdk.GIGAInitProcess;
import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;
import com.kt.beacon.network.data.DataDevice;
import com.kt.beacon.beaconsdk.GigaBeaconSDK;
import com.kt.beacon.preference.InfoPreference;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import standin.BeaconServer;
import unnamed.BeaconLeScanCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GIGABeaconServiceTest {

	/**
	 * 스캔 서비스: 캠페인이 걸린 비콘에 진입하면 서버(대역)에 진입 이벤트를 보내고, 돌아온 캠페인(시나리오)을
	 * 머문 시간 뒤에 앱의 SmartBeaconReceiver 가 받는 이벤트 응답으로 방송한다 (앱이 정하는 알림 방식 "2").
	 */
	@Test
	public void enteringCampaignBeaconShowsTheCampaign() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3e8");
		BeaconState.activeStart = "0000";
		BeaconState.activeEnd = "2359";
		// 앞선 테스트가 같은 비콘(7/42)을 남겨 두면 새 비콘이 아니어서 진입 이벤트가 없다.
		GIGABeaconManager.reset();
		DataListBeacon.getInstance(app).clear();
		DataListBeacon.getInstance(app).tempDatas.clear();
		BeaconServer beacons = new BeaconServer();
		HttpServer server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", beacons);
		server.start();
		String host = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("kt.beacon.host", host);
		ServiceController<GIGABeaconService> service = null;
		try {
			final ArrayList<String> init = new ArrayList<String>();
			GigaBeaconSDK.GIGABeacon_InitAsync(app, "partner", "secret", "", "5.1.0", "Y", "Y", new GIGAInitProcess.OnResultListener() {
				@Override
				public void onResult(String code, String desc) {
					init.add(code);
				}
			});
			// 토큰의 답과, 초기화가 이어 보낸 설정·UUID 목록·동의 요청의 답까지: 스캔은 받아 둔 UUID 목록으로 비콘을 가린다
			WithApiServer.settle();
			assertEquals("[1]", init.toString());
			InfoPreference.setAgree(app, "Y", "Y");
			GigaBeaconSDK.GIGABeacon_SetIsSortEnter(app, false);
			HashMap<String, String> in = new HashMap<String, String>();
			in.put("eventNoticeType", "2");
			GigaBeaconSDK.GIGABeacon_API(app, "setEventNoticeType", "5.1.0", in, new HashMap<String, String>());

			shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
			service = Robolectric.buildService(GIGABeaconService.class, new Intent()).create().startCommand(0, 1);
			byte[] record = new byte[31];
			byte[] uuid = { 0x11, 0x11, 0x22, 0x22, 0x33, 0x33, 0x44, 0x44, 0x55, 0x55, 0x66, 0x66, 0x77, 0x77, (byte) 0x88, (byte) 0x88 };
			System.arraycopy(uuid, 0, record, 9, 16);
			record[26] = 7;
			record[28] = 42;
			record[29] = (byte) -59;
			new BeaconLeScanCallback(GIGABeaconManager.getInstance()).onLeScan(
					BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), -60, record);

			for (int i = 0; i < 300 && responses(app).isEmpty(); i++) {
				idle();
			}
			// 초기화가 이어 보낸 설정, UUID 목록, 동의 요청과 진입 이벤트의 답까지
			WithApiServer.settle();
		} finally {
			if (service != null) {
				service.destroy();
			}
			System.clearProperty("kt.beacon.host");
			server.stop(0);
			DataListBeacon.getInstance(app).clear();
		}
		assertTrue(beacons.events.toString(), beacons.events.size() == 1 && beacons.events.get(0).contains("GENERAL-ENTER"));
		assertEquals(1, responses(app).size());
		// 앱이 여는 것(etc: 종류와 매장)이 캠페인과 함께 온다
		DataDevice device = (DataDevice) responses(app).get(0).getExtras().get("eventinfo_data");
		assertEquals("매장 방문 쿠폰", device.getContent_title());
		assertTrue(device.getEtc(), device.getEtc().contains("\"type\":\"event_popup\"") && device.getEtc().contains("\"shop_id\":\"s01\""));
		// 캠페인 창의 "이벤트 자세히 보기"가 여는 이벤트 페이지 (앱은 ? 앞을 주소로, 뒤를 보낼 값으로 나눈다)
		assertEquals(host + "/campaign/event?event_id=S100&shop_id=s01", device.getContents());
	}

	/** GPS 캠페인: 만료된 토큰으로 보낸 위치 이벤트를 서버가 거절(B0003)하면, 토큰을 새로 받아 그 위치 이벤트를 다시 보낸다. */
	@Test
	public void refusedGpsEventIsSentAgainWithANewToken() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3e8");
		BeaconState.activeStart = "0000";
		BeaconState.activeEnd = "2359";
		BeaconServer beacons = new BeaconServer();
		HttpServer server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", beacons);
		server.start();
		System.setProperty("kt.beacon.host", "http://127.0.0.1:" + server.getAddress().getPort());
		ServiceController<GIGABeaconService> service = null;
		try {
			GigaBeaconSDK.GIGABeacon_InitAsync(app, "partner", "secret", "", "5.1.0", "Y", "Y", new GIGAInitProcess.OnResultListener() {
				@Override
				public void onResult(String code, String desc) {
				}
			});
			WithApiServer.settle();
			shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
			service = Robolectric.buildService(GIGABeaconService.class, new Intent()).create().startCommand(0, 1);
			WithApiServer.settle();
			app.getSharedPreferences("UserInfo", 0).edit().putString("access_token", "expired").commit();
			LocationTracker.setLastLatitude(37.5572);
			LocationTracker.setLastLongitude(126.9245);
			LocationTracker.getInstance().sendFinalLocation();
			for (int i = 0; i < 300 && beacons.events.isEmpty(); i++) {
				idle();
			}
			WithApiServer.settle();
		} finally {
			if (service != null) {
				service.destroy();
			}
			System.clearProperty("kt.beacon.host");
			server.stop(0);
		}
		assertTrue(beacons.events.toString(), beacons.events.size() == 1 && beacons.events.get(0).contains("\"latitude\":37.5572"));
	}

	/** 보낸 비콘을 떠나면(서비스 시간이 끝나 모두 떠남) 앱에 가는 떠남 방송의 상태도 GENERAL-LEAVE 다. */
	@Test
	public void leaveBroadcastCarriesLeave() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BeaconState.activeStart = "0000";
		BeaconState.activeEnd = "2359";
		InfoPreference.setTokenInfo(app, "token", "refresh", 3600);
		InfoPreference.setAgree(app, "Y", "Y");
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		System.setProperty("kt.beacon.host", "http://127.0.0.1:" + closed.getLocalPort());
		closed.close();
		GIGABeaconManager.reset();
		ServiceController<GIGABeaconService> service = Robolectric.buildService(GIGABeaconService.class, new Intent()).create().startCommand(0, 1);
		try {
			DataBeacon beacon = new DataBeacon();
			beacon.setSend(true);
			DataListBeacon.getInstance(app).add(beacon);
			GIGABeaconManager.getInstance().notifyAllLeave();
		} finally {
			service.destroy();
			System.clearProperty("kt.beacon.host");
		}
		String json = null;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (ServiceConstants.ACTION_BEACONDATA_LEAVE(app).equals(intent.getAction())) {
				json = intent.getStringExtra(ServiceConstants.INTENT_DATA_BEACON_JSON);
			}
		}
		assertTrue(json, json != null && json.contains("GENERAL-LEAVE"));
	}

	private static List<Intent> responses(Application app) {
		List<Intent> sent = new ArrayList<Intent>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (ServiceConstants.ACTION_EVENT_RESPONSE(app).equals(intent.getAction())) {
				sent.add(intent);
			}
		}
		return sent;
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
