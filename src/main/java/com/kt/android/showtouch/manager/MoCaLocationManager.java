/*
 * A process-wide singleton that holds the application context and a location listener built with
 * this instance. It also computes great-circle distance in meters with the spherical law of
 * cosines.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;
import android.location.LocationListener;

import unnamed.MoCaLocationListener;

public class MoCaLocationManager {
	private final String tag = "MoCaLocationManager";
	private boolean enabled = true;
	private static MoCaLocationManager instance;
	private static Context context;
	
	public LocationListener myLocationListener = new MoCaLocationListener(this);
	
	private MoCaLocationManager(Context ctx) {
		context = ctx.getApplicationContext();
	}
	
	public static MoCaLocationManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new MoCaLocationManager(ctx);
		}
		// Runs on every call, so the static context always follows the latest caller's application
		// context.
		context = ctx.getApplicationContext();
		return instance;
	}
	
	public double getDistance(double lat1, double lon1, double lat2, double lon2) {
		double theta = lon1 - lon2;
		double dist = Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2)) +
				Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) * Math.cos(toRadians(theta));
		// Rounding can push the cosine slightly past 1, for example for two identical points, and
		// acos would then return NaN; clamping to [-1, 1] prevents that.
		dist = Math.acos(Math.min(1.0, Math.max(-1.0, dist)));
		dist = toDegrees(dist);
		// The arc in degrees times 60 gives nautical miles, times 1.1515 gives statute miles, and
		// times 1609.344 gives meters; for example 1 degree becomes about 111,190 m.
		dist *= 60;
		dist *= 1.1515;
		dist = dist * 1609.344;
		return dist;
	}
	
	private double toRadians(double deg) {
		return deg * (Math.PI/180);
	}
	
	private double toDegrees(double rad) {
		return rad * (180/Math.PI);
	}
}
