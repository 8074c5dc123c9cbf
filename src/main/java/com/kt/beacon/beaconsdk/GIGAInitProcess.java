package com.kt.beacon.beaconsdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.kt.beacon.network.NetworkTask;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.GcmRegistrationRequest;
import com.kt.beacon.network.request.PasswordTokenRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.Preference;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.Utils;

import java.util.ArrayList;

import unnamed.GcmRegistrationCallback;
import unnamed.TokenRegistrationCallback;

/**
 * GIGABeacon_Init 의 비동기판. 토큰 요청(/oauth/token)은 TokenRegistrationCallback 이,
 * GCM 등록(/v3/device/app/registration/id)은 GcmRegistrationCallback 이 받아
 * 결과를 OnResultListener 로 알린다. 결과 코드는 GIGABeacon_Init 과 같다.
 */
public class GIGAInitProcess {

	public interface OnResultListener {
		void onResult(String code, String desc);
	}

	private static GIGAInitProcess instance;

	private static OnResultListener resultListener;
	// 토큰 발급 후 저장할 값 (secret_key, agreeInfo, agreePosit, client_id, client_secret, registration_id)
	private static String appId;
	private static String appKey;
	private static String clientKey;
	private static String userId;
	private static String deviceKey;
	private static String serverUrl;

	private static final BaseRequest.ResultListener tokenCallback = new TokenRegistrationCallback();
	private static final BaseRequest.ResultListener gcmCallback = new GcmRegistrationCallback();

	public static GIGAInitProcess getInstance() {
		if (instance == null) {
			instance = new GIGAInitProcess();
		}
		return instance;
	}

	public void initialize(Context context, String client_id, String client_secret, String registration_id,
			String secret_key, String agreeInfo, String agreePosit, OnResultListener listener) {
		resultListener = listener;

		if (Build.VERSION.SDK_INT < 18 || !Utils.getInstance().hasBleFeature(context)) {
			listener.onResult("31", "BLE 미지원 단말입니다.");
			return;
		}
		if (!Utils.getInstance().isNetworkConnected(context)) {
			listener.onResult("9", "네트워크 연결 상태를 확인해 주십시오.");
			return;
		}
		if (InfoPreference.isTokenCheck(context)) {
			LogBeacon.d("유효 토큰");
			listener.onResult("1", "성공");
			return;
		}
		Preference.setSettings_auto_ble_enable_from_sdk(context, "Off");

		ArrayList<String> list = new ArrayList<String>();
		list.add(client_id);
		list.add(client_secret);
		list.add(secret_key);
		list.add(agreeInfo);
		list.add(agreePosit);
		if (!SdkHelper.hasRequiredParams(list)) {
			listener.onResult("21", "필수 파라미터가 오지 않았습니다.");
			return;
		}

		appId = secret_key;
		appKey = agreeInfo;
		clientKey = agreePosit;
		userId = client_id;
		deviceKey = client_secret;
		serverUrl = registration_id;

		InfoPreference.setDeviceID(context, Utils.getInstance().getDeviceId(context));
		PasswordTokenRequest request = new PasswordTokenRequest(context, registration_id, client_id, client_secret);
		request.setListener(tokenCallback);
		new NetworkTask(context, new Handler(Looper.getMainLooper())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	public void registerGcmId(Context context, String registrationId, OnResultListener listener) {
		resultListener = listener;
		InfoPreference.setGCMRegistrationID(context, registrationId);
		sendRequest(context, registrationId, gcmCallback);
	}

	public static void sendRequest(Context context, String registrationId, BaseRequest.ResultListener callback) {
		GcmRegistrationRequest request = new GcmRegistrationRequest(context, registrationId);
		request.setListener(callback);
		new NetworkTask(context, new Handler(Looper.getMainLooper())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	public static OnResultListener getResultListener() {
		return resultListener;
	}

	public static BaseRequest.ResultListener getCallback() {
		return gcmCallback;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static String getClientKey() {
		return clientKey;
	}

	public static String getUserId() {
		return userId;
	}

	public static String getDeviceKey() {
		return deviceKey;
	}

	public static String getServerUrl() {
		return serverUrl;
	}
}
