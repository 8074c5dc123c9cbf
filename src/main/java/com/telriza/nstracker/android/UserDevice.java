/*
 * Collects device and app attributes from Build, system services and the default locale. It
 * serializes them either as one URL-encoded JSON object or as a query string of separately encoded
 * values. It also derives a device UDID by hashing part of an advertising ID. Each method taking a
 * Context returns "" when that Context is null.
 */
package com.telriza.nstracker.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class UserDevice {
	/**
	 * make device udid
	 */
	public static String getDeviceUDID(Context context, String advertisingId) {
		String deviceUDID = "";
		
		if (context == null) {
			return deviceUDID;
		}
		
		if ((advertisingId != null) && (advertisingId.length() > 0)) {
			String[] items = advertisingId.split("_");
			deviceUDID += Utils.md5(items[items.length -1]);
		}
				
		// Reference comparison: deviceUDID is still the "" literal only when nothing was appended,
		// so the prefix is added only when a hash exists.
		if (deviceUDID != "") {
			deviceUDID = "g_" + deviceUDID;
		}
		
		return deviceUDID;
	}

	/**
	 * get OS name
	 */
	public static String getOS() {
		return "Android";
	}

	/**
	 * get OS version
	 */
	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * get device model name
	 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}
	
	/**
	 * get display resolution
	 */
	public static String getResolution(Context context) {
		String resolution = "";
		if (context == null) {
			return resolution;
		}
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (display != null) {			
		    DisplayMetrics metrics = new DisplayMetrics();
		    display.getMetrics(metrics);
			resolution = String.valueOf(metrics.widthPixels) + "x" + String.valueOf(metrics.heightPixels);
		}
		
		return resolution;
	}
	
	/**
	 * get carrier
	 */
	public static String getCarrier(Context context) {
		if (context == null) {
			return "";
		}
		
		TelephonyManager telMng = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String carrier = telMng.getNetworkOperatorName();
		
		return carrier;
	}	
	
	/**
	 * get locale
	 */
	public static String getLocale(Context context) {
		String locale = "";
		
		if (context == null) {
			return locale;
		}

		Locale currentLocale = Locale.getDefault();  
		locale = currentLocale.getLanguage() + "_" + currentLocale.getCountry();
		
		return locale;
	}
	
	/**
	 * get application's version
	 * 
	 * @param context Activity's context
	 */
	public static String getAppVersion(Context context) {		
		if (context == null) {
			return "";
		}

		// Returned when the package lookup throws NameNotFoundException.
		String version = "1.0";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
	    
	    return version;
	}
	
	/**
	 * get user device orientation. 0: portrate, 1: landscape
	 */
	public static String getOrientation(Context context) {
		String orientation = "";
		
		if (context == null) {
			return orientation;
		}

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		int screenOrientation = 0;
		if (Build.VERSION.SDK_INT < 8) {
			screenOrientation = display.getOrientation();
		}
		else {
			screenOrientation = display.getRotation();
		}
		
		switch (screenOrientation) {
		case 0:
			orientation = "0";
			break;
		case 1:
			orientation = "1";
			break;
		case 2:
			orientation = "0";
			break;
		case 3:
			orientation = "1";
			break;
		}
		
		return orientation;
	}
	
	/**
	 * check emulator
	 */
	public static boolean isEmulator() {		
		// All three Build values must match; any single mismatch counts as a real device.
		boolean result = Build.BOARD.equals("unknown") && Build.DEVICE.equals("generic") && Build.BRAND.equals("generic");				
		return result;
	}
	
	/**
	 * trans userdevice to json string
	 */
	public static String getUserDeviceToJson(Context context) {	
		String result = "";
		
		if (context == null) {
			return result;
		}
		
		result += "{";		
		result += "\"dm\":\"" + getDeviceModel() + "\"";				
		result += ",\"os\":\"" + getOS() + "\"";		
		result += ",\"ov\":\"" + getOSVersion() + "\"";				
		result += ",\"cr\":\"" + getCarrier(context) + "\"";				
		result += ",\"rs\":\"" + getResolution(context) + "\"";				
		result += ",\"lo\":\"" + getLocale(context) + "\"";		
		result += ",\"av\":\"" + getAppVersion(context) + "\"";
		result += ",\"or\":\"" + getOrientation(context) + "\"";
		
		if (isEmulator()) {
			result += ",\"em\":\"1\"";
		}
		
		result += "}";	
		
		try {					
			result = URLEncoder.encode(result, "UTF-8");
		} catch (UnsupportedEncodingException e) {			
		}	
		
		return result;
	}	
	
	/**
	 * trans userdevice to uri string
	 */
	public static String getUserDeviceToUri(Context context) {	
		String result = "";
		
		if (context == null) {
			return result;
		}
		
		result += "dm=" + Utils.encodeUrl(getDeviceModel());				
		result += "&os=" + Utils.encodeUrl(getOS());		
		result += "&ov=" +  Utils.encodeUrl(getOSVersion());				
		result += "&cr=" +  Utils.encodeUrl(getCarrier(context));
		result += "&rs=" +  Utils.encodeUrl(getResolution(context));				
		result += "&lo=" +  Utils.encodeUrl(getLocale(context));		
		result += "&av=" + Utils.encodeUrl(getAppVersion(context));
		result += "&or=" + Utils.encodeUrl(getOrientation(context));
		
		if (isEmulator()) {
			result += "&em=1";
		}
		
		return result;
	}	
	
}
