/*
 * Holds the intent action names and extra keys used by the beacon service and its broadcasts.
 * Constants starting with a dot are suffixes joined to the package name, and each method taking a
 * Context returns such a full action. For example, package "com.example.app" gives
 * "com.example.app.ACTION_EVENT_POI". This gives each app built with this code its own action
 * names.
 */
package com.kt.beacon.service;

import android.content.Context;

public final class ServiceConstants {
	/**
	 * The full platform boot action, used as is rather than as a suffix.
	 */
	public static final String BOOTING_COMPLETE = "android.intent.action.BOOT_COMPLETED";
	/**
	 * Suffixes that must be prefixed with the package name before they are used as actions.
	 */
	public static final String RESTART_SERVICE_ACTION = ".ACTIION_RESTART";
	public static final String RESTART_CATCH_GPS = ".ACTIION_RESTART_CATCH_GPS";
	
	public static final String ACTIONNOTIFICATION_CLICK = ".NOTIFICATION_CLICK";
	public static final String ACTIONNOTIFICATION_ACTIVITY = ".NOTIFICATION_ACTIVITY";
	/**
	 * onCreate registers the package name plus this suffix, the same string
	 * ACTION_STAYTIME_NOTI(context) returns below.
	 */
	public static final String ACTIONNOTIFICATION_STAYTIME = ".ACTION_STAYTIME_NOTI";
	
	public static final String ACTION_BEACON_GCM_ARRIVAL = ".ACTION_BEACON_GCM_ARRIVAL";
	
	//GPS 캠페인 관련 세분화
	public static final String ACTION_REQUEST_GPS_CAMPAIGN = ".ACTION_REQUEST_GPS_CAMPAIGN";	//GPS 캠페인 요청 액션
	public static final String ACTION_GPS_CAMPAIGN = ".ACTION_GPS_CAMPAIGN";
	/**
	 * Extra keys are used as given, with no package prefix.
	 */
	public static final String EXTRA_PUSH_JSON = "intent_push_json";
	
	public static final String INTENT_DATA_BEACON = "beacondata";
	public static final String INTENT_DATA_RESPONSE_JSONDATA = "response_jsondata";
	public static final String INTENT_DATA_DEVICE = "devicedata";
	public static final String INTENT_EVENTINFO = "eventinfo";
	public static final String INTENT_EVENTINFO_DEVICE = "eventinfo_device";
	public static final String INTENT_DATA_BEACON_ISCATCH = "beacon_iscatch";
	public static final String INTENT_DATA_BEACON_JSON = "beaconjsondata";
	public static final String INTENT_DATA_BEACON_RANGE = "beacondatarange";
	public static final String INTENT_DATA_EVENTINFO_RETURNCODE = "eventinfo_data_return";
	public static final String INTENT_DATA_SENSOR = "sensorstate";
	public static final String INTENT_DATALIST_BEACON = "beacondatalist";
	public static final String INTENT_NOTI_DATA = "intent_noti_data";
	public static final String INTENT_DATA_EVENTINFO = "eventinfo_data";
	
	public static final String INTENT_DATA_STAYTIME_DEVICE = "staytime_noti_data_device";
	public static final String INTENT_DATA_STAYTIME_DATA = "staytime_noti_data";
	public static final String INTENT_DATA_STAYTIME_EVENTWAY = "staytime_noti_eventway";
	
	
	/**
	 * Extra keys for coordinates; the values are doubles.
	 */
	public static final String INTENT_DATA_GPS_LAT = "latitude";
	public static final String INTENT_DATA_GPS_LON = "longitude";
	
	public static final String EXTRA_PUSH_DATA = "intent_push_data";
	
	public static String ACTION_EVENT_POI(Context context) {return context.getPackageName() +".ACTION_EVENT_POI";}
	public static String ACTION_EVENT_RESPONSE(Context context) {return context.getPackageName()+".ACTION_EVENT_RESPONSE";}
	/**
	 * Has the same name as the string field and appends that field, so it equals concatenating the
	 * package name with ACTIONNOTIFICATION_ACTIVITY by hand.
	 */
	public static String ACTIONNOTIFICATION_ACTIVITY(Context context) {return context.getPackageName()+ACTIONNOTIFICATION_ACTIVITY;}
	public static String ACTION_EVENT_PUSH(Context context) {return context.getPackageName() +".ACTION_EVENT_PUSH";}
	public static String ACTION_EVENT_RESPONSE_DEBUG(Context context) {return context.getPackageName() +".ACTION_EVENT_RESPONSE_DEBUG";}
	
	public static String ACTION_BEACONDATA_NOTIFICATION(Context context) {return context.getPackageName()+".BEACONNOTIFICATION";}
	public static String ACTION_BEACONDATA_ISCATCH(Context context) {return context.getPackageName()+".BEACONISCATCH";}
	public static String ACTION_BEACONDATA_ENTER(Context context) {return context.getPackageName()+ ".BEACONENTER";}
	/**
	 * The leave action ends in ".BEACONUNLEAVE", so a receiver must match that exact string.
	 */
	public static String ACTION_BEACONDATA_LEAVE(Context context) {return context.getPackageName() + ".BEACONUNLEAVE";}
	public static String ACTION_BEACONDATA_KNOWN(Context context) {return context.getPackageName()+ ".BEACONKNOWN";}
	public static String ACTION_BEACONDATA_CHANGE(Context context) {return context.getPackageName()+ ".BEACONDATACHANGE";}
	public static String ACTION_BEACONDATA_ACCURATE_ENTER(Context context) {return context.getPackageName()+ ".BEACONACCURATEENTER";}
	public static String ACTION_BEACONDATA_ACCURATE_LEAVE(Context context) {return context.getPackageName()+ ".BEACONACCURATELEAVE";}
	public static String ACTION_SENSOR_CALL(Context context) {return context.getPackageName()+".BEACONSENSORSTATE";}
	
	/**
	 * Start and stop actions get the package prefix here, so a listener must build them with the
	 * same Context package name.
	 */
	public static String ACTION_SERVICE_START(Context context) {return context.getPackageName()+".ACTION_SERVICE_START";}
	public static String ACTION_SERVICE_STOP(Context context) {return context.getPackageName()+".ACTION_SERVICE_STOP";}
	
	public static String ACTION_STAYTIME_NOTI(Context context) {return context.getPackageName()+".ACTION_STAYTIME_NOTI";}
}
