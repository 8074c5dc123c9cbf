/*
 * Static coordinator for beacon monitoring: it starts and stops the scanning service, arms and
 * cancels the three alarms that GIGAServiceMonitor$MonitorBR receives, sends Bluetooth zone and
 * token requests, and switches Bluetooth on or off from zone responses. startMonitoring starts the
 * service, a repeating restart alarm and the two one-shot GPS alarms, and the stop methods cancel
 * all of them. Zone requests take the current GpsLocator position rounded to six decimals and run
 * on the thread-pool executor through NetworkTask with a caller-chosen listener. The static flags
 * bleEnabled and bluetoothAutoEnabled are shared with the receiver, which clears
 * bluetoothAutoEnabled when the radio goes off.
 */
package com.kt.beacon;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;

import com.kt.beacon.auth.GpsLocator;
import com.kt.beacon.auth.LocationTracker;
import com.kt.beacon.beaconsdk.GigaBeaconSDK;
import com.kt.beacon.network.NetworkTask;
import com.kt.beacon.network.data.BtZoneResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.network.request.BtZoneRequest;
import com.kt.beacon.network.request.PasswordTokenRequest;
import com.kt.beacon.network.request.RefreshTokenRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.settings.Preference;
import com.kt.beacon.utils.BeaconAlarmManager;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.Utils;

import java.util.List;
import java.util.Locale;

import unnamed.BtZoneCallback;
import unnamed.ConfigTokenCallback;
import unnamed.ServiceResultCallback;
import unnamed.TokenResultCallback;

public class GIGAServiceMonitor
{

	/**
	 * Created once in the static block and returned by getTokenListener, getRestartListener and
	 * getGpsListener.
	 */
	private static ResultListener tokenListener;
	private static ResultListener restartListener;
	private static ResultListener gpsListener;
	/**
	 * Whether the radio was on at the last zone response; applyBluetoothZone reads it fresh from
	 * the adapter each time it runs.
	 */
	public static boolean bleEnabled;
	/**
	 * True only while Bluetooth is on because a zone response switched it on. applyBluetoothZone
	 * turns the radio off again only when this is set.
	 */
	public static boolean bluetoothAutoEnabled;

	/**
	 * Default listener for zone requests made through requestZone, sendLocationToServer,
	 * registerGpsCatchAlarm and the receiver's GPS check.
	 */
	static ResultListener zoneListener = new ServiceResultCallback();

	static
	{
		tokenListener = new TokenResultCallback();
		restartListener = new ConfigTokenCallback();
		gpsListener = new BtZoneCallback();

		bleEnabled = false;
		bluetoothAutoEnabled = false;
	}

	/**
	 * Uses the shared zoneListener, so the result is handled like the alarm-driven checks; nothing
	 * is sent if no location is available.
	 */
	public static void requestZone(Context context)
	{
		sendLocationZoneRequest(context, zoneListener);
	}

	/**
	 * Skips the request when Bluetooth is already on. Unlike sendLocationZoneRequest, it neither
	 * starts tracking nor checks for a fix; it reads whatever coordinates GpsLocator holds.
	 */
	public static void sendLocationToServer(Context context) {

		if(Utils.getInstance().isBluetoothEnabled()){
			LogBeacon.d("BLE enable");
			return;
		}

		LogBeacon.e("Lati : " + GpsLocator.getInstance().getLatitude());
		LogBeacon.e("Long : " + GpsLocator.getInstance().getLongitude());



		double lati = 0;
		double longi = 0;

		// Rounds each coordinate to six decimals by formatting and parsing it back, so 37.1234567
		// becomes "37.123457" and then 37.123457. A parse failure leaves 0 in that coordinate, and
		// the request is still sent.
		try{
			// 소수점 구분자가 '.' 이 되도록 고정 로케일 사용
			lati = Double.valueOf(String.format(Locale.US, "%.6f", GpsLocator.getInstance().getLatitude()));
			longi = Double.valueOf(String.format(Locale.US, "%.6f", GpsLocator.getInstance().getLongitude()));
		}catch(NumberFormatException e){
			LogBeacon.e("NumberFormatException");
		}

		LogBeacon.Toast(context,"location : Lati : " + lati + " , Long : " + longi);

		final BtZoneRequest btZoneRequest = new BtZoneRequest(context, "", lati, longi);

		btZoneRequest.setListener(zoneListener);

		// Each request needs a fresh NetworkTask because an AsyncTask runs only once. The Handler
		// binds to the calling thread's Looper, so callers need a thread that has one.
		final NetworkTask task = new NetworkTask(context, new Handler());

		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (BaseRequest) btZoneRequest);

		return;


	}

	public static void requestZoneCheckWith(Context context, ResultListener listener)
	{
		sendLocationZoneRequest(context, listener);
	}

	/**
	 * Starts tracking and sends a request only when startTracking returns a location; on null
	 * nothing is sent and the listener never hears back. The coordinates sent come from
	 * GpsLocator's getters, not from the returned Location.
	 */
	private static void sendLocationZoneRequest(Context context, ResultListener listener)
	{
		LogBeacon.i("request BT zone :"+Utils.getInstance().checkGPS(context) +", " + Utils.getInstance().checkNetworkProvider(context));
		Location location = GpsLocator.getInstance().startTracking(context);

		LogBeacon.e("6 : " + location);
		if(location != null){
			LogBeacon.e("Lati : " + GpsLocator.getInstance().getLatitude());
			LogBeacon.e("Long : " + GpsLocator.getInstance().getLongitude());




			double lati = 0;
			double longi = 0;

			try{
				// 소수점 구분자가 '.' 이 되도록 고정 로케일 사용
				lati = Double.valueOf(String.format(Locale.US, "%.6f", GpsLocator.getInstance().getLatitude()));
				longi = Double.valueOf(String.format(Locale.US, "%.6f", GpsLocator.getInstance().getLongitude()));
			}catch(NumberFormatException e){
				LogBeacon.e("NumberFormatException");
			}


			LogBeacon.Toast(context,"location : Lati : " + lati + " , Long : " + longi);

			final BtZoneRequest btZoneRequest = new BtZoneRequest(context, "", lati, longi);

			btZoneRequest.setListener(listener);

			final NetworkTask task = new NetworkTask(context, new Handler());

			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (BaseRequest) btZoneRequest);

			return;
		}
	}

	public static void handleZoneResponse(Context context, BtZoneResponse response)
	{
		applyBluetoothZone(context, response);
	}

	/**
	 * Y turns Bluetooth on if it is off and records that this code did so. Any other value turns
	 * it off only if it is on and was switched on here. For example, with the radio off, Y turns
	 * it on with the flag true, and a following N turns it off and clears both flags.
	 */
	private static void applyBluetoothZone(Context context, BtZoneResponse response)
	{
        // 블루투스 자동 제어
		LogBeacon.d("dataBTzone.getBt_zone()--->" + response.getBtZone());
		GIGAServiceMonitor.bleEnabled = Utils.getInstance().isBluetoothEnabled();
		if (response.getBtZone().equals("Y")) {
			if(!GIGAServiceMonitor.bleEnabled){
				GIGAServiceMonitor.bluetoothAutoEnabled = true;
				LogBeacon.d("\ube14\ub8e8\ud22c\uc2a4 on");
				Utils.getInstance().setBluetooth(true);
			}
		} else {
			if(GIGAServiceMonitor.bleEnabled && GIGAServiceMonitor.bluetoothAutoEnabled) {
				LogBeacon.d("\ube14\ub8e8\ud22c\uc2a4 off");
				Utils.getInstance().setBluetooth(false);
				GIGAServiceMonitor.bluetoothAutoEnabled = false;
				GIGAServiceMonitor.bleEnabled = false;
			}
		}

	}

	public static ResultListener getTokenListener()
	{
		return tokenListener;
	}

	public static ResultListener getRestartListener()
	{
		return restartListener;
	}

	public static ResultListener getGpsListener()
	{
		return gpsListener;
	}

	public static boolean checkResponseOrRefresh(Context context, BtZoneResponse response, ResultListener listener)
	{
		return isResponseSuccessful(context, response, listener);
	}

	/**
	 * Return code B0000 counts as success. Any other code returns false and also starts a token
	 * refresh that reports to the given listener, so callers must not refresh again on false.
	 */
	private static boolean isResponseSuccessful(Context context, BtZoneResponse response, ResultListener listener)
	{
		boolean success = false;

		if (response.getReturn_code().equals("B0000"))
		{
			success = true;
		}
		else
		{
			success = false;
			requestTokenRefresh(context, listener);
		}
		return success;
	}

	public static void refreshToken(Context context, ResultListener listener)
	{
		requestTokenRefresh(context, listener);
	}

	/**
	 * The refresh token, client id and secret are passed as constructor arguments before
	 * setTokenInfo clears the stored token info. As a result, no token is stored while the refresh
	 * is in flight.
	 */
	private static void requestTokenRefresh(Context context, ResultListener listener)
	{
		LogBeacon.toServer("리플래시토큰");

		final RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(context, "", InfoPreference.getClientId(context),
				InfoPreference.getClientSecret(context), InfoPreference.getRefreshToken(context));
		InfoPreference.setTokenInfo(context, "", "", 0L);
		// 리스너 설정
		refreshTokenRequest.setListener(listener);

		final NetworkTask task = new NetworkTask(context, new Handler());

		// 폼 전송
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (BaseRequest) refreshTokenRequest);
	}

	public static void reauthenticate(Context context, ResultListener listener)
	{
		requestReauth(context, listener);
	}

	/**
	 * Asks for a new token with the registration id and client credentials rather than the refresh
	 * token, and clears the stored token info the same way before sending.
	 */
	private static void requestReauth(Context context, ResultListener listener)
	{
		LogBeacon.toServer("재인증 토큰");

		final PasswordTokenRequest passwordTokenRequest = new PasswordTokenRequest(context,
				InfoPreference.getRegistration_id(context), InfoPreference.getClientId(context),
				InfoPreference.getClientSecret(context));
		InfoPreference.setTokenInfo(context, "", "", 0L);
		// 리스너 설정
		passwordTokenRequest.setListener(listener);

		final NetworkTask task = new NetworkTask(context, new Handler());

		// 폼 전송
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (BaseRequest) passwordTokenRequest);
	}





    /*
     * GPS 위치로 BT 존을 확인하는 알람을 설정 주기마다 등록한다.
     * 토큰이 있는 경우에만 동작한다.
     */
	public static void registerGpsCatchAlarm(Context context)
	{

		// FLAG_NO_CREATE returns null when no matching PendingIntent exists, so this detects an
		// armed alarm without creating one. A found alarm is cancelled first, which also stops
		// GpsLocator updates.
		Intent intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
		intent.setAction(context.getPackageName() + ".ACTIION_RESTART_CATCH_GPS");
		PendingIntent pintent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_NO_CREATE);
		boolean alarmUp = (pintent != null);
		LogBeacon.e("stopGPSCatch alarmUp : " + alarmUp);

		if(alarmUp){
			cancelGpsCatchAlarm(context);
		}
		// The alarm is re-armed only with a token, the InfoPreference auto check On, BLE hardware,
		// service time and API 18 or later; otherwise the alarm cancelled above stays off.
		if(GigaBeaconSDK.GIGABeacon_HasToken(context)) {
			LogBeacon.e("1 :" + InfoPreference.getIsGpsAutoCheck(context));
			LogBeacon.e("2 :" + InfoPreference.getIsGpsAutoCheckFromServer(context));
			if ("On".equals(InfoPreference.getIsGpsAutoCheck(context))
					&& Utils.getInstance().hasBleFeature(context)
					&& Utils.getInstance().isServiceTime(context)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					// An immediate zone check runs only while GpsLocator reports Bluetooth
					// disabled, but the next alarm is armed either way.
					if (GpsLocator.getInstance().isBleDisabled(context)) {
						sendLocationZoneRequest(context, zoneListener);
					}
					AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
					intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
					intent.setAction(context.getPackageName() + ".ACTIION_RESTART_CATCH_GPS");
					pintent = PendingIntent.getBroadcast(context, 0, intent, 0);

			        long sendCycletime = 60000;
					try {
						// Uses the same minutes rule as the receiver: "15" gives 900000 ms, and
						// non-numeric or sub-minute values reset the preference to 15 minutes.
						sendCycletime = 60000 * Integer.valueOf(Preference.getSettings_geofence_check_cycle(context));//60000
						LogBeacon.e("GPS BLE 사이클 " + sendCycletime);
					}catch(NumberFormatException e){
						Preference.setSettings_geofence_check_cycle(context, "15");
						sendCycletime = 60 * 15000; //15 minutes
					}
					if(sendCycletime < 60000){
						LogBeacon.e("GPS BLE 사이클 복구" + sendCycletime);
						manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 15000, pintent);
						Preference.setSettings_geofence_check_cycle(context, "15");
					}else {
						manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + sendCycletime, pintent);
					}
					LogBeacon.e("set GPS intent:" + sendCycletime);


				}
			}
		}
	}
	/**
	 * Rebuilds the same action with request code 0 to reach the armed PendingIntent. It cancels it
	 * both as a PendingIntent and in AlarmManager, then stops GpsLocator updates. Below API 18
	 * nothing happens.
	 */
	public static void cancelGpsCatchAlarm(Context context)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			LogBeacon.e("stopGPSCatch alarmUp");
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
			intent.setAction(context.getPackageName() + ".ACTIION_RESTART_CATCH_GPS");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			pendingIntent.cancel();
			alarmManager.cancel(pendingIntent);
			GpsLocator.getInstance().stopLocationUpdates();
		}
	}





	/**
	 * An existing restart alarm means monitoring was already set up, so stopMonitoringInternal
	 * tears everything down before it is rebuilt. skipScan is cleared whether or not the later
	 * checks pass.
	 */
	public static void startMonitoring(Context context)
	{
		Intent intent;
		PendingIntent pintent;
		AlarmManager manager;

		//알람체크1 - setRepeating WakeLock 서비스
		intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
		intent.setAction(context.getPackageName() + ".ACTIION_RESTART");
		pintent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
		boolean alarmUp = (pintent != null);

		if (alarmUp)
		{
			stopMonitoringInternal(context);
		}
		GIGABeaconManager.skipScan = false;
		if(Utils.getInstance().hasBleFeature(context)
				&& Utils.getInstance().isServiceTime(context)){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			{
				if (InfoPreference.isUseScanningAndISEvent(context)) {
					InfoPreference.setPermissionGranted(context, true);
					// daemon service start
					context.startService(new Intent(context, GIGABeaconService.class));
					manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
					intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
					intent.setAction(context.getPackageName() + ".ACTIION_RESTART");
					pintent = PendingIntent.getBroadcast(context, 0, intent, 0);

					// ELAPSED_REALTIME does not wake the device. The first delivery is due at once
					// and then every BeaconState.flushIntervalMs, and each delivery goes to the
					// receiver's restart branch.
					manager.setRepeating(AlarmManager.ELAPSED_REALTIME,
							SystemClock.elapsedRealtime(),
							BeaconState.flushIntervalMs,
							pintent);
					// The two GPS alarms are armed only on this path, after the service has been
					// started.
					registerGpsCatchAlarm(context);

					scheduleGpsCampaignAlarm(context);
				}
			}
		}
	}

	/**
	 * Full stop: sets skipScan to true, cancels both GPS alarms, every BeaconAlarmManager alarm
	 * and the restart alarm, and stops the service. stopMonitoringInternal does the same but
	 * leaves skipScan false; that is the form startMonitoring and the receiver's boot branch use.
	 */
	public static void stopMonitoring(Context context)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			LogBeacon.e("stopMonitoring alarmUp");
		 GIGABeaconManager.skipScan = true;
		cancelGpsCatchAlarm(context);
         cancelGpsCampaignAlarm(context);
		BeaconAlarmManager.getInstance().cancelAllAlarm();
		context.stopService(new Intent(context, GIGABeaconService.class));

		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
		intent.setAction(context.getPackageName() + ".ACTIION_RESTART");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		pendingIntent.cancel();
		manager.cancel(pendingIntent);
		}
	}

	public static void stopMonitoringInternal(Context context)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			LogBeacon.e("stopMonitoringInternal alarmUp");
			GIGABeaconManager.skipScan = false;
			cancelGpsCatchAlarm(context);
            cancelGpsCampaignAlarm(context);
			BeaconAlarmManager.getInstance().cancelAllAlarm();
			context.stopService(new Intent(context, GIGABeaconService.class));

			AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
			intent.setAction(context.getPackageName() + ".ACTIION_RESTART");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			pendingIntent.cancel();
			manager.cancel(pendingIntent);
		}
	}


	/**
	 * Reads the static GIGABeaconService.isRunning flag rather than asking the system;
	 * isServiceRunning below asks ActivityManager instead.
	 */
	public static boolean isMonitoring(Context context)
	{
		return GIGABeaconService.isRunning;
	}

	/**
	 * Walks every running service that ActivityManager reports and compares class names exactly.
	 * Returns false when the list is null or holds no match.
	 */
	public static boolean isServiceRunning(Context context, Class<?> serviceClass)
	{
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);

		if (runningServices != null)
		{
			for (ActivityManager.RunningServiceInfo service : runningServices)
			{
				if (service.service.getClassName().equals(serviceClass.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}




	/**
	 * GPS 캠페인 알람 등록
	 */
	public static void scheduleGpsCampaignAlarm(Context context)
	{
		Intent intent;
		PendingIntent pintent;

		intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
		intent.setAction(context.getPackageName() + ".ACTION_GPS_CAMPAIGN");
		// Request code 100 with the campaign action identifies this alarm. An armed one is
		// cancelled first, which also stops LocationTracker updates, and a new one is armed only
		// within service time on API 18 or later.
		pintent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_NO_CREATE);
		boolean alarmUp = (pintent != null);

		if (alarmUp)
		{
			cancelGpsCampaignAlarm(context);
		}
		LogBeacon.i("gps settings : "
				+ Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
		if(Utils.getInstance().isServiceTime(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
			intent.setAction(context.getPackageName() + ".ACTION_GPS_CAMPAIGN");
			pintent = PendingIntent.getBroadcast(context, 100, intent, 0);

			long sendCycletime = 60000;
			try {
				// Converts minutes to milliseconds as elsewhere: "15" gives 900000. Non-numeric,
				// zero or negative values fall back to 900000 and reset the preference to "15".
				sendCycletime = 60000 * Integer.valueOf(Preference.getSettings_gps_campaign_chack_cycle(context));//60000
			} catch (NumberFormatException e) {
				Preference.setSettings_gps_campaign_chack_cycle(context, "15");
				sendCycletime = 60 * 15000; //15 minutes
			}
			LogBeacon.e("step3 : sendCycletime() : " + sendCycletime);
			if (sendCycletime < 60000) {
				LogBeacon.e("step3-1 : 1분미만 데이터 복구 " + sendCycletime);
				manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 15000, pintent);
				Preference.setSettings_gps_campaign_chack_cycle(context, "15");
			} else {
				manager.set(AlarmManager.RTC_WAKEUP, sendCycletime + System.currentTimeMillis(), pintent);
			}
		}


	}
	/**
	 * Mirrors cancelGpsCatchAlarm for the campaign alarm with request code 100, and stops
	 * LocationTracker instead of GpsLocator.
	 */
	public static void cancelGpsCampaignAlarm(Context context)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			LogBeacon.e("stopGPSCampaign");
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
			intent.setAction(context.getPackageName() + ".ACTION_GPS_CAMPAIGN");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, 0);
			pendingIntent.cancel();
			alarmManager.cancel(pendingIntent);
			LocationTracker.getInstance().stopUpdates();
		}
	}

	/**
	 * Restarts LocationTracker; the receiver calls this when every campaign condition passes.
	 */
	static void triggerGpsCampaign(Context context){
		LocationTracker.getInstance().restart(context);
	}


	// 응답 리스너(unnamed)에서 부르는 형태
	public static boolean checkBtZone(Context context, BtZoneResponse response, ResultListener listener) {
		// checkBtZone and isZoneMatch both go through checkResponseOrRefresh. Both therefore
		// return true only for B0000 and start a token refresh otherwise.
		return checkResponseOrRefresh(context, response, listener);
	}

	public static boolean isZoneMatch(Context context, BtZoneResponse response, ResultListener listener) {
		return checkResponseOrRefresh(context, response, listener);
	}

	/**
	 * Both applyBtZone and handleBtZone lead to applyBluetoothZone, so either one can switch the
	 * radio.
	 */
	public static void applyBtZone(Context context, BtZoneResponse response) {
		handleZoneResponse(context, response);
	}

	public static void handleBtZone(Context context, BtZoneResponse response) {
		handleZoneResponse(context, response);
	}

	public static void requestToken(Context context, ResultListener listener) {
		// requestToken uses the stored refresh token, while requestRestart re-authenticates with
		// the registration id and client credentials; both clear the stored token info first.
		refreshToken(context, listener);
	}

	public static void requestRestart(Context context, ResultListener listener) {
		reauthenticate(context, listener);
	}

	public static void requestGpsCheck(Context context, ResultListener listener) {
		// Both requestGpsCheck and startZoneRequest send a zone request only if GpsLocator yields
		// a location; otherwise the listener is not called.
		requestZoneCheckWith(context, listener);
	}

	public static void startZoneRequest(Context context, ResultListener listener) {
		requestZoneCheckWith(context, listener);
	}

}
