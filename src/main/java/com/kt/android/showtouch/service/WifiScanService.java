/*
 * Keeps a periodic Wi-Fi scan loop running in the background. When permissions allow,
 * onStartCommand stores the WifiManager, posts one message to a handler driven by WifiScanCallback
 * and reads the scan interval from the "WIFI_DELAY" preference. Static accessors expose the
 * manager, the interval and the handler to classes outside the service.
 */
package com.kt.android.showtouch.service;

import android.app.Service;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import unnamed.WifiScanCallback;

public class WifiScanService extends Service {

	private static final String LOG_TAG = WifiScanService.class.getSimpleName();
	public static final String getTag() {
		return LOG_TAG;
	}
	
	// Wifi Manager
	private WifiManager 	wifiManager;
	// BackGround Service 동작 주기
	private long scanDelayMillis = 2 * 60 * 1000;
	
	/**
	 * Created while the service is constructed on the main thread, so its messages run on the main
	 * looper after the current callback returns.
	 */
	private Handler scanHandler = new Handler(new WifiScanCallback(this));
	
	/*
	 * 스캔 WifiManager 반환
	 * 
	 * @param wifiScanService WifiScanService.class Object
	 */
	public static WifiManager getWifiManager(WifiScanService wifiScanService) {
		return wifiScanService.wifiManager;
	}
	
	/*
	 * 스캔 주기
	 * 
	 * @param wifiScanService WifiScanService.class Object
	 */
	public static long getScanDelayMillis(WifiScanService wifiScanService) {
		return wifiScanService.scanDelayMillis;
	}
	
	/*
	 * Background Scanner
	 * 
	 * @override
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/*
	 * 생성 및 초기화
	 * 
	 * @override
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(LOG_TAG, "onCreate");
	}
	
	/*
	 * 초기화
	 * 
	 * @override 
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Log.d(LOG_TAG, "onStartCommand");
		int returnCode;

		// Same permission gate as O2OService: without all permissions the service stops and
		// returns START_NOT_STICKY.
		if (Func.isDeviceMarshmallow()) {
			if (AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())) {
				Log.d(LOG_TAG, "[locationpermission] START_STICKY");
				returnCode = START_STICKY;
				wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
				Message scanMsg = scanHandler.obtainMessage();
				// The message is only queued here; by the time it is handled, scanDelayMillis
				// below already holds the preference value.
				scanMsg.sendToTarget();

				// The preference holds seconds as a string, "120" by default, so "30" gives 30000
				// ms; a non-numeric value makes Integer.parseInt throw NumberFormatException.
				scanDelayMillis = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("WIFI_DELAY", "120")) * 1000;
			} else {
				Log.d(LOG_TAG, "[locationpermission] stopSelf and START_NOT_STICKY");
				returnCode = START_NOT_STICKY;
				stopSelf();
			}
		} else {
			Log.d(LOG_TAG, "[locationpermission] START_STICKY");
			returnCode = START_STICKY;
			wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
			Message scanMsg = scanHandler.obtainMessage();
			scanMsg.sendToTarget();

			scanDelayMillis = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("WIFI_DELAY", "120")) * 1000;
		}

		return returnCode;
	}
	
	/*
	 * 바인딩 해제
	 * 
	 * @override
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	
	/*
	 * Get Wifi Scan Handler
	 * 
	 * @param wifiScanService WifiScanService.class Object
	 */
	public static Handler getScanHandler(WifiScanService wifiScanService) {
		return wifiScanService.scanHandler;
	}
}
