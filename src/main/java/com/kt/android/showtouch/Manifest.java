/*
 * String constants for permission and action names: two in this app's package, and two matching
 * Android's Wi-Fi state change actions.
 */
package com.kt.android.showtouch;

public final class Manifest {
    public static final class permission {
		public static final String MOCA_BROADCAST = "com.kt.android.showtouch.MOCA_BROADCAST";
		public static final String C2D_MESSAGE = "com.kt.android.showtouch.permission.C2D_MESSAGE";
		public static final String WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";
		public static final String STATE_CHANGE = "android.net.wifi.STATE_CHANGE";
	}
}
