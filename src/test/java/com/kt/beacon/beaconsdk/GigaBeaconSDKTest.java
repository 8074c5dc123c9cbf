package com.kt.beacon.beaconsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.kt.android.showtouch.WithApiServer;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.Preference;
import com.kt.beacon.settings.SettingsManager;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.BeaconServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GigaBeaconSDKTest {

	/** 앱이 쓰는 설정 API: 알림 방식을 저장하고 다시 읽는다. 모르는 키는 결과 코드가 비고, 값이 없으면 21. */
	@Test
	public void settingsApiStoresAndReadsEventNoticeType() {
		Context context = RuntimeEnvironment.getApplication();
		HashMap<String, String> in = new HashMap<String, String>();
		HashMap<String, String> out = new HashMap<String, String>();

		in.put("eventNoticeType", "2");
		GigaBeaconSDK.GIGABeacon_API(context, "setEventNoticeType", "5.1.0", in, out);
		assertEquals("1", out.get("returnCode"));

		out.clear();
		GigaBeaconSDK.GIGABeacon_API(context, "getEventNoticeType", "5.1.0", in, out);
		assertEquals("2", out.get("eventNoticeType"));

		out.clear();
		GigaBeaconSDK.GIGABeacon_API(context, "noSuchMethod", "5.1.0", in, out);
		assertEquals("", out.get("returnCode"));

		out.clear();
		GigaBeaconSDK.GIGABeacon_API(context, "getEventNoticeType", "", in, out);
		assertEquals("21", out.get("returnCode"));
	}

	/** 초기화는 BLE 가 없는 단말(31)과 제휴사 정보가 빠진 요청(21)을 서버에 보내지 않고 거절한다. */
	@Test
	public void initRefusesDeviceWithoutBleAndMissingPartnerKeys() {
		Context context = RuntimeEnvironment.getApplication();
		final ArrayList<String> codes = new ArrayList<String>();
		GIGAInitProcess.OnResultListener listener = new GIGAInitProcess.OnResultListener() {
			@Override
			public void onResult(String code, String desc) {
				codes.add(code);
			}
		};

		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
		GigaBeaconSDK.GIGABeacon_InitAsync(context, "partner", "secret", "", "5.1.0", "Y", "Y", listener);

		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		GigaBeaconSDK.GIGABeacon_InitAsync(context, "", "secret", "", "5.1.0", "Y", "Y", listener);

		assertEquals("[31, 21]", codes.toString());
	}

	/** 초기화: 아는 제휴사는 토큰을 받아 성공(1), 비밀키가 틀리면 서버가 거절(4)한다 (비콘 서버 대역). */
	@Test
	public void initGetsTokenFromThePartnerServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "3e8");
		HttpServer server = BeaconServer.start(0);
		System.setProperty("kt.beacon.host", "http://127.0.0.1:" + server.getAddress().getPort());
		final ArrayList<String> codes = new ArrayList<String>();
		GIGAInitProcess.OnResultListener listener = new GIGAInitProcess.OnResultListener() {
			@Override
			public void onResult(String code, String desc) {
				codes.add(code);
			}
		};
		try {
			GigaBeaconSDK.GIGABeacon_InitAsync(context, "partner", "wrong", "", "5.1.0", "Y", "Y", listener);
			waitFor(codes, 1);
			GigaBeaconSDK.GIGABeacon_InitAsync(context, "partner", "secret", "", "5.1.0", "Y", "Y", listener);
			waitFor(codes, 2);
			// 토큰을 받은 SDK 가 이어 보낸 설정, UUID 목록, 동의 요청의 답까지
			WithApiServer.settle();
		} finally {
			System.clearProperty("kt.beacon.host");
			server.stop(0);
		}
		assertEquals("[4, 1]", codes.toString());
		assertTrue(InfoPreference.isTokenCheck(context));
		// 서버 설정의 자동 BLE(auto_ble_enable) 가 Off 이니 자동 점검도 꺼진다
		assertFalse(GigaBeaconSDK.GIGABeacon_GetGpsAutoCheck(context));
	}

	/** 새 설정 버전의 설정 요청이 망이 없어 나가지 못하면, 다음에 같은 버전이 올 때 설정을 받는다. */
	@Test
	public void settingsOfANewVersionAreFetchedWhenTheFirstRequestCouldNotGoOut() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "3e8");
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		HttpServer server = BeaconServer.start(0);
		System.setProperty("kt.beacon.host", "http://127.0.0.1:" + server.getAddress().getPort());
		final ArrayList<String> codes = new ArrayList<String>();
		GIGAInitProcess.OnResultListener listener = new GIGAInitProcess.OnResultListener() {
			@Override
			public void onResult(String code, String desc) {
				codes.add(code);
			}
		};
		try {
			shadowOf(cm).setActiveNetworkInfo(null);
			SettingsManager.getInstance().checkBeaconSettingsVersion(context, "1");
			shadowOf(cm).setActiveNetworkInfo(online);
			// 초기화의 토큰 응답이 같은 설정 버전 1 을 알린다
			GigaBeaconSDK.GIGABeacon_InitAsync(context, "partner", "secret", "", "5.1.0", "Y", "Y", listener);
			waitFor(codes, 1);
			WithApiServer.settle();
		} finally {
			System.clearProperty("kt.beacon.host");
			server.stop(0);
		}
		assertEquals("[1]", codes.toString());
		// 서버 설정의 서비스 시간 (기본값은 0600,2359)
		assertEquals("0000,2359", Preference.getSettings_beacon_service_time(context));
	}

	private static void waitFor(ArrayList<String> codes, int count) throws InterruptedException {
		for (int i = 0; i < 300 && codes.size() < count; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
