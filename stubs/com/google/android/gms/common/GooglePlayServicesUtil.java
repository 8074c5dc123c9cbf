/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (com.google.android.gms, not served by
 * any registry). The location stand-in runs on the platform's LocationManager, so it is available
 * wherever the device has one.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return context.getSystemService(Context.LOCATION_SERVICE) != null
				? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
	}
}
