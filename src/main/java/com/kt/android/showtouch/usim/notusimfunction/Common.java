/*
 * Static helpers with two jobs. getDensity fills Share's display fields from the default display
 * and picks the device type from the width. The other two methods write and read a single string
 * value in a named, app-private SharedPreferences file.
 */
package com.kt.android.showtouch.usim.notusimfunction;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.rcm.android.util.Log;

public class Common {

	// --------------------------------------------
	public static void getDensity(Context con) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) con.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		// densityDpi is stored as an int such as 160 or 240, and scaledDensity as the font scale
		// factor.
		Share.screenDensity = metrics.densityDpi;
		Share.scaleDensity = metrics.scaledDensity;

		Display displays = ((WindowManager) con
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		Share.displayWidth = displays.getWidth();
		Share.displayHeight = displays.getHeight();

		Log.d("Common", "Share.scaleDensity : " + Share.scaleDensity);

		// Only a width of exactly 320 px becomes "i3"; any other width, such as 480 or 720,
		// becomes "r4". Loading_Dialog sizes itself from this value.
		if (Share.displayWidth == 320) { // I3
			
			Share.devtype = "i3";
		} else { // R4
			
			Share.devtype = "r4";
		}
		Log.d("UsimWallet", "Share.screenDensity : " + Share.screenDensity);
		Log.d("UsimWallet", "Share.displayWidth : " + Share.displayWidth);

	}

	// --------------------------------------------
	public static boolean setPrefsInfo(Context context, String filename,
			String key, String param) {

		SharedPreferences prefs = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = prefs.edit();
		ed.putString(key, param);
		// commit writes synchronously and returns whether the value was saved.
		return ed.commit();

	}

	// --------------------------------------------
	public static String getPrefsInfo(Context context, String filename,
			String key) {

		SharedPreferences prefs = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		// A missing key returns "NEW", which lets callers tell an unset key from a stored empty
		// string.
		return prefs.getString(key, "NEW");

	}

}
