/*
 * Builds the header map sent with requests. Device-wide values are cached in static fields on the
 * first call to getHeaderInfo and reused by every later instance. Only the compass value belongs
 * to each instance and is set from the rotation passed in.
 */
package com.kt.nfc.mgr.net;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;

import com.rcm.android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class HeaderInfo {
	/**
	 * These static values stay null until getHeaderInfo has run, and the static getters return
	 * them as they are.
	 */
	private static String platform;
	private static String version;
	private static String device;
	private static String guid;
	private static String resolution;
	private String compass;

	public static String getPlatform() {
		return platform;
	}

	public static String getVersion() {
		return version;
	}

	public static String getDevice() {
		return device;
	}

	public static String getGuid() {
		return guid;
	}

	public static String getResolution() {
		return resolution;
	}

	public String getCompass() {
		return compass;
	}

	public static HeaderInfo getHeaderInfo(Activity activity, int rotation) {
		if (platform == null) {
			platform = Build.MODEL;
		}

		if (version == null) {
			try {
				PackageInfo pi = activity.getPackageManager().getPackageInfo(
						activity.getPackageName(), 0);
				version = pi.versionName;
			} catch (Exception e) {
				// On failure, version stays null, so the next getHeaderInfo call tries the lookup
				// again.
				Log.e("CardReaderApp", "", e);
			}
		}

		if (device == null) {
			device = "Android " + Build.VERSION.RELEASE;
		}

		if (guid == null) {
			guid = Settings.Secure.getString(activity.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}

		if (resolution == null) {
			Display display = activity.getWindowManager().getDefaultDisplay();

			// Formed as width*height in pixels, for example 1080*1920.
			resolution = new StringBuilder().append(display.getWidth())
					.append("*").append(display.getHeight()).toString();

		}
		HeaderInfo hi = new HeaderInfo();
		// Maps 1 to "0", 2 to "180", 3 to "270" and 4 to "90". Any other value leaves compass
		// null.
		switch (rotation) {
		// rotation 0
		case 1:
			hi.compass = "0";
			break;

		case 2:
			hi.compass = "180";
			break;

		case 3:
			hi.compass = "270";
			break;

		case 4:
			hi.compass = "90";
			break;
		}

		return hi;
	}
	
	public Map<String, String> getHeaderMap()
	{
		Map<String, String> map = new HashMap<String, String>();

		map.put("KTNFC-platform", platform);
		map.put("KTNFC-version", version);
		map.put("KTNFC-device", device);
		map.put("KTNFC-guid", guid);
		// The session, longitude and latitude headers are always empty strings. The other values
		// may be null if they were never resolved.
		map.put("KTNFC-session", "");
		map.put("KTNFC-resolution", resolution);
		map.put("KTNFC-gps-longitude", "");
		map.put("KTNFC-gps-latitude", "");
		map.put("KTNFC-compass", compass);

		return map;
	}
}
