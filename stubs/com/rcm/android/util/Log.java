/*
 * Stand-in for the vendor utility jar's log wrapper (com.rcm.android.util, not served by any
 * registry): hands each call on to android.util.Log and holds the build switches the app reads.
 */
package com.rcm.android.util;

public final class Log {

	/** Server set: 0 test host, 2 CI host, anything else the live host (see MocaNetworkConstants). */
	public static int MODE = 3;
	/** Whether a rooted device is refused. */
	public static boolean ROOTING = true;
	/** Whether the USIM applet is used. */
	public static boolean USIM = true;

	private Log() {
	}

	public static int d(String tag, String msg) {
		return android.util.Log.d(tag, String.valueOf(msg));
	}

	public static int d(String tag, String msg, Throwable tr) {
		return android.util.Log.d(tag, String.valueOf(msg), tr);
	}

	public static int e(String tag, String msg) {
		return android.util.Log.e(tag, String.valueOf(msg));
	}

	public static int e(String tag, String msg, Throwable tr) {
		return android.util.Log.e(tag, String.valueOf(msg), tr);
	}

	public static int w(String tag, String msg) {
		return android.util.Log.w(tag, String.valueOf(msg));
	}

	public static int w(String tag, String msg, Throwable tr) {
		return android.util.Log.w(tag, String.valueOf(msg), tr);
	}

	public static int i(String tag, String msg) {
		return android.util.Log.i(tag, String.valueOf(msg));
	}

	public static int v(String tag, String msg) {
		return android.util.Log.v(tag, String.valueOf(msg));
	}
}
