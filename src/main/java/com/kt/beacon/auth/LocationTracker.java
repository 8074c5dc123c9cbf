package com.kt.beacon.auth;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.GIGAServiceMonitor$MonitorBR;
import com.kt.beacon.utils.LogBeacon;

import unnamed.GpsLocationTask;
import unnamed.NetworkLocationTask;

/**
 * GPS 캠페인용 위치 수집. GPS 로 시작하고, 일정 시간 안에 위치가 없으면 GpsLocationTask,
 * 이어서 NetworkLocationTask 가 마지막 위치로 대신한다. 위치를 얻으면
 * ACTION_REQUEST_GPS_CAMPAIGN 을 보내고, 수신 측이 sendFinalLocation 으로 서버에 알린다.
 */
public class LocationTracker implements LocationListener {
	// GPS 대기 시간, 네트워크 대기 시간(ms)
	private static final long GPS_WAIT = 20000L;
	private static final long NETWORK_WAIT = 10000L;

	private static LocationTracker instance;

	private static double lastLatitude;
	private static double lastLongitude;

	public Context context;
	public LocationManager locationManager;
	private Location lastLocation;
	private boolean sent;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static LocationTracker getInstance() {
		if (instance == null) {
			instance = new LocationTracker();
		}
		return instance;
	}

	public static double getLastLatitude() {
		return lastLatitude;
	}

	public static void setLastLatitude(double latitude) {
		lastLatitude = latitude;
	}

	public static double getLastLongitude() {
		return lastLongitude;
	}

	public static void setLastLongitude(double longitude) {
		lastLongitude = longitude;
	}

	public static Location getLastLocation(LocationTracker tracker) {
		return tracker.lastLocation;
	}

	public static void setLastLocation(LocationTracker tracker, Location location) {
		tracker.lastLocation = location;
	}

	public static boolean isSent(LocationTracker tracker) {
		return tracker.sent;
	}

	public static void setSent(LocationTracker tracker, boolean sent) {
		tracker.sent = sent;
	}

	/**
	 * 저장된 좌표를 지우고 GPS 수집을 다시 시작한다.
	 */
	public void restart(Context context) {
		this.context = context.getApplicationContext();
		locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		stopUpdates();
		lastLatitude = 0;
		lastLongitude = 0;
		lastLocation = null;
		sent = false;
		try {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, this, Looper.getMainLooper());
		} catch (SecurityException e) {
			LogBeacon.e("location permission : " + e.getMessage());
		} catch (IllegalArgumentException e) {
			LogBeacon.e("gps provider : " + e.getMessage());
		}
		handler.postDelayed(new GpsLocationTask(this), GPS_WAIT);
	}

	public void scheduleFinalCheck() {
		handler.postDelayed(new NetworkLocationTask(this), NETWORK_WAIT);
	}

	public void stopUpdates() {
		handler.removeCallbacksAndMessages(null);
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	/**
	 * 마지막 좌표를 스캐너의 위치 콜백으로 넘겨 서버(GPS 이벤트)로 보낸다.
	 */
	public void sendFinalLocation() {
		if (lastLatitude == 0 && lastLongitude == 0) {
			LogBeacon.e("GPS 위치 없음");
			return;
		}
		if (GIGABeaconManager.getInstance().getListener() != null) {
			GIGABeaconManager.getInstance().getListener().onLocationUpdate(lastLatitude, lastLongitude);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		lastLocation = location;
		lastLatitude = location.getLatitude();
		lastLongitude = location.getLongitude();
		if (!sent && context != null) {
			stopUpdates();
			Intent intent = new Intent(context, GIGAServiceMonitor$MonitorBR.class);
			intent.setAction(context.getPackageName() + ".ACTION_REQUEST_GPS_CAMPAIGN");
			context.sendBroadcast(intent);
			sent = true;
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
