package com.kt.android.showtouch.util;

/**
 * Called once per setListener by onLocationChanged, always with "".
 */
public interface GpsInfo$AsyncLocationListener {
		public void LocationResult(Object arg);
	}
