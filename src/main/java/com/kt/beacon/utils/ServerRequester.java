/*
 * Starts the SDK's server requests: each runner builds a request object for the Context, attaches
 * a result listener and hands it to a NetworkTask on AsyncTask.THREAD_POOL_EXECUTOR, so requests
 * can run concurrently and results arrive only through the listener. Instance methods use fixed
 * static listeners, while the static session and refresh-token methods take the caller's listener.
 * Refreshing the token clears stored token info right after the request has read it.
 * loadBeaconUuidList only copies saved settings into shared state.
 */
package com.kt.beacon.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.kt.beacon.BeaconState;
import com.kt.beacon.network.NetworkTask;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.network.request.MonitoringRequest;
import com.kt.beacon.network.request.PushReceiveRequest;
import com.kt.beacon.network.request.RefreshTokenRequest;
import com.kt.beacon.network.request.TestIdRequest;
import com.kt.beacon.network.request.UuidListRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.Preference;

import unnamed.TestRegistrationListener;
import unnamed.AppMonitoringListener;
import unnamed.BeaconUuidListListener;
import unnamed.GcmSettingListener;
import unnamed.SessionRefreshTokenListener;
import unnamed.RefreshTokenLastListener;

public class ServerRequester {
	private static ServerRequester instance = null;

	/**
	 * One static listener per request kind, shared by every instance call of that kind.
	 */
	private static ResultListener beaconConfigCallback = new TestRegistrationListener();
	private static ResultListener eventCallback = new AppMonitoringListener();
	private static ResultListener pushCallback = new BeaconUuidListListener();
	private static ResultListener sessionCallback = new GcmSettingListener();
	private static ResultListener refreshTokenCallback = new SessionRefreshTokenListener();
	private static ResultListener fallbackCallback = new RefreshTokenLastListener();

	public static ServerRequester getInstance() {
		if (instance == null)
			instance = new ServerRequester();
		return instance;
	}

	/** BEACON CONFIG **/

	public void requestBeaconConfig(Context context) {
		runConfigRequest(context, beaconConfigCallback);
	}

	private void runConfigRequest(Context context, ResultListener listener) {
		TestIdRequest request = new TestIdRequest(context);
		request.setListener(listener);
		LogBeacon.toServer("");
		// new Handler() binds to the calling thread's Looper, so these methods must be called from
		// a thread that has one.
		NetworkTask task = new NetworkTask(context, new Handler());
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	/** BEACON EVENT **/

	public void requestBeaconEvent(Context context, String url) {
		runEventRequest(context, url, eventCallback);
	}

	private void runEventRequest(Context context, String url, ResultListener listener) {
		MonitoringRequest request = new MonitoringRequest(context, url);
		request.setListener(listener);
		LogBeacon.toServer("");
		NetworkTask task = new NetworkTask(context, new Handler());
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	/** PUSH REGISTER **/

	public void requestPushRegister(Context context) {
		runPushRequest(context, pushCallback);
	}

	/* beacon uuid list 를 설정으로부터 불러온다. */
	public static void loadBeaconUuidList(Context context) {
		// Overwrites the shared BeaconState.pendingBeacons with the list saved in settings; no
		// network request is made.
		BeaconState.pendingBeacons = Preference.getSettings_beacon_uuid_list(context);
	}

	private void runPushRequest(Context context, ResultListener listener) {
		UuidListRequest request = new UuidListRequest(context, "");
		request.setListener(listener);
		LogBeacon.toServer("");
		NetworkTask task = new NetworkTask(context, new Handler());
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	/** SESSION REGISTER **/

	public void requestSessionRefresh(Context context) {
		runSessionRequest(context, sessionCallback);
	}

	public static void requestSession(Context context, ResultListener listener) {
		runSessionRequest(context, listener);
	}

	/**
	 * Static so requestSession can run it with a caller-supplied listener; unlike the other
	 * runners it sends nothing to LogBeacon.toServer.
	 */
	private static void runSessionRequest(Context context, ResultListener listener) {
		PushReceiveRequest request = new PushReceiveRequest(context);
		request.setListener(listener);
		NetworkTask task = new NetworkTask(context, new Handler());
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	/** REFRESH TOKEN **/

	/* access token 정보를 갱신한다. */
	public static void requestRefreshToken(Context context, ResultListener listener) {
		runRefreshTokenRequest(context, listener);
	}

	/* access token 정보를 갱신한다. 요청 전에 저장된 토큰 정보는 비운다. */
	private static void runRefreshTokenRequest(Context context, ResultListener listener) {
		LogBeacon.toServer("리플래시토큰");
		RefreshTokenRequest request = new RefreshTokenRequest(context,
				InfoPreference.getGCMRegistrationID(context),
				InfoPreference.getClientId(context),
				InfoPreference.getClientSecret(context),
				InfoPreference.getRefreshToken(context)); /* 리프레시토큰 */
		// The constructor above has already read the stored credentials and refresh token;
		// setTokenInfo then overwrites token info with empty strings and 0, so this order keeps
		// the request from picking up cleared values.
		InfoPreference.setTokenInfo(context, "", "", 0L);
		request.setListener(listener);
		NetworkTask task = new NetworkTask(context, new Handler());
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	/** ACCESSOR **/

	public static ResultListener getRefreshTokenCallback() {
		return refreshTokenCallback;
	}

	public static ResultListener getFallbackCallback() {
		return fallbackCallback;
	}
}
