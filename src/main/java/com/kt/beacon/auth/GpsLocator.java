package com.kt.beacon.auth;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.Utils;

import unnamed.GpsDeactivateTask;

/**
 * BT 존 확인용 위치 수집. 블루투스가 꺼져 있을 때 GPS/네트워크 위치를 잠시 받아 두고
 * 일정 시간 후 GpsDeactivateTask 로 수집을 멈춘다.
 */
public class GpsLocator implements LocationListener {
	// 수집 시간(ms)
	private static final long TRACKING_TIME = 30000L;

	// GPS 를 이 클래스가 켰는지 여부, GpsDeactivateTask 가 다시 끈다
	public static boolean gpsForced = false;

	private static GpsLocator instance;

	private Context context;
	private LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private double latitude;
	private double longitude;

	public static GpsLocator getInstance() {
		if (instance == null) {
			instance = new GpsLocator();
		}
		return instance;
	}

	public static Context getContext(GpsLocator locator) {
		return locator.context;
	}

	/**
	 * 블루투스가 꺼져 있으면 BT 존 확인이 필요하다.
	 */
	public boolean isBleDisabled(Context context) {
		return !Utils.getInstance().isBluetoothEnabled();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * 마지막 위치를 돌려주고 위치 수집을 시작한다. 위치가 없으면 null.
	 */
	public Location startTracking(Context context) {
		this.context = context.getApplicationContext();
		locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		try {
			if (!Utils.getInstance().checkGPS(this.context)) {
				sendGpsCommand(this.context, "activateGPS", new Bundle());
				gpsForced = true;
			}
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				if (locationManager.isProviderEnabled(provider)) {
					Location last = locationManager.getLastKnownLocation(provider);
					if (last != null && (location == null || last.getTime() > location.getTime())) {
						location = last;
					}
					locationManager.requestLocationUpdates(provider, 3000, 0, this, Looper.getMainLooper());
				}
			}
		} catch (SecurityException e) {
			LogBeacon.e("location permission : " + e.getMessage());
		}
		if (location != null) {
			onLocationChanged(location);
		}
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new GpsDeactivateTask(this), TRACKING_TIME);
		return location;
	}

	public void stopLocationUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	public void sendGpsCommand(Context context, String command, Bundle extras) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			manager.sendExtraCommand(LocationManager.GPS_PROVIDER, command, extras);
		} catch (SecurityException e) {
			LogBeacon.e("gps command : " + e.getMessage());
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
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
