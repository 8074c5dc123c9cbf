/*
 * Callback that O2OGpsInfo calls once after a fix, passing an empty string.
 */
package com.kt.android.showtouch.util;

public interface O2OGpsInfo$AsyncLocationListener {
		public void LocationResult(Object arg);
	}
