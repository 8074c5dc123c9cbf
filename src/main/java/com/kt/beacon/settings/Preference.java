/*
 * Keeps the beacon SDK's settings as strings in one private SharedPreferences file named
 * "SettingsInfo". Each getter opens that file and returns a fixed default when its key has never
 * been written. Each setter writes a single key and commits at once, so a later getter reads the
 * new value. SettingsManager parses these strings, falls back to the same defaults on bad values,
 * and writes those defaults back through the setters. The beacon UUID list is stored as a count
 * under "uuid_size" plus one key per entry, "uuid_0" up to "uuid_" + (count - 1).
 */
package com.kt.beacon.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Preference class
 */
public class Preference
{
	/** 자동 ble 사용설정 */
	public static final String AUTO_BLE_ENABLE = "auto_ble_enable";

	/** SDK (보안정책)에 의한 자동 BLE 사용 설정 */
	public static final String AUTO_BLE_ENABLE_SDK = "auto_ble_enable_sdk";

	/** 서비스 범위 (RSSI) */
	public static final String RSSI_RANGE = "rssi_range";

	/** Geofence 체크주기 */
	public static final String GEOFENCE_CHECK_CYCLE = "geofence_check_cycle";

	/** GPS 캠페인 동의 */
	public static final String GPS_CAMPAIGN_ENABLE = "gps_campaign_enable";

	/** GPS 캠페인 체크주기 */
	public static final String GPS_CAMPAIGN_CHECK_CYCLE = "gps_campaign_check_cycle";

	/** 서비스 시간 */
	public static final String BEACON_SERVICE_TIME = "beacon_sevice_time";

	/** 스캔 window 시간 */
	public static final String SCAN_WINDOW_SETTING = "scan_window_setting";

	/** IOS 비콘 이탈 판단 횟수 */
	public static final String LEAVE_DECISION_IOS = "leave_decision_ios";

	/** Android 비콘 이탈 판단 횟수 */
	public static final String LEAVE_DECISION_ANDROID = "leave_decision_android";

	/** LEVEL3 재시도 횟수 */
	public static final String LEVEL_RETRY_COUNT = "level_retry_count";

	/** LEVEL3 재시간 Max(MS) */
	public static final String LEVEL_MAX_TIME = "level_max_time";

	/** LEVEL3 대기시간 배수 */
	public static final String LEVEL_RETRY_INCREASE = "level_retry_increase";

	/** PNS 연동 설정 */
	public static final String PNS_ENABLE = "pns_enable";

	/** UUID List */
	public static final String UUID_LIST = "uuid_list_";

	/**
	 * Returns "Off" when the key is absent. The value is not checked against a set of allowed
	 * words, so the caller gets whatever string a setter last stored.
	 */
	public static String getSettings_auto_ble_enable(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo",
				Context.MODE_PRIVATE);
		return settings.getString(AUTO_BLE_ENABLE, "Off");
	}

	public static void setSettings_auto_ble_enable(Context _context,
			String _auto_ble_enable)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(AUTO_BLE_ENABLE, _auto_ble_enable);
		// commit() writes to storage before it returns, on the caller's thread. Its boolean result
		// is not read here.
		editor.commit();
	}

	public static String getSettings_auto_ble_enable_from_sdk(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo",
				Context.MODE_PRIVATE);
		// Defaults to "Off", the same as the plain auto BLE setting, but it lives under its own
		// key, so the two values are stored and read independently.
		return settings.getString(AUTO_BLE_ENABLE_SDK,
				"Off");
	}

	public static void setSettings_auto_ble_enable_from_sdk(Context _context,
			String _auto_ble_enable_sdk)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(AUTO_BLE_ENABLE_SDK, _auto_ble_enable_sdk);
		editor.commit();
	}

	public static String getSettings_rssi_range(Context _context)
	{

		SharedPreferences settings;

		settings = _context
				.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);
		// The default range "85" is kept as text. SettingsManager parses it with Integer.valueOf
		// and replaces any value below 1, or any unparsable value, with 85.
		return settings.getString(RSSI_RANGE, "85");
	}

	public static void setSettings_rssi_range(Context _context,
			String _rssi_range)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(RSSI_RANGE, _rssi_range);
		editor.commit();
	}

	public static String getSettings_geofence_check_cycle(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		// The default is 15. SettingsManager multiplies the stored number by 60 * 1000 and
		// rewrites "15" when the result is under 60000, which is any stored value below 1, e.g.
		// "0" gives 0 ms.
		return settings.getString(GEOFENCE_CHECK_CYCLE, "15");
	}

	public static void setSettings_geofence_check_cycle(Context _context,
			String _geofence_check_cycle)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(GEOFENCE_CHECK_CYCLE, _geofence_check_cycle);
		editor.commit();
	}

	public static String getSettings_beacon_service_time(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		// The default holds two comma-separated four-digit times. SettingsManager splits on ","
		// and uses index 0 as the start and index 1 as the end. A value without a comma makes
		// index 1 throw, and the reader falls back to this same pair.
		return settings.getString(
				BEACON_SERVICE_TIME, "0600,2359");
	}

	public static void setSettings_beacon_service_time(Context _context, String _beacon_service_time)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(BEACON_SERVICE_TIME, _beacon_service_time);
		editor.commit();
	}

	public static String getSettings_scan_window_setting(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		// Two comma-separated numbers, read in the same way as the service time: the first is the
		// scan window and the second the sleep time, both parsed as long.
		return settings.getString(SCAN_WINDOW_SETTING, "3000,3000");
	}

	public static void setSettings_scan_window_setting(Context _context,
			String _scan_window_setting)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(SCAN_WINDOW_SETTING, _scan_window_setting);
		editor.commit();
	}

	public static String getSettings_leave_decision_ios(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		// The default count is 3. SettingsManager reads only the Android key, not this one.
		return settings.getString(LEAVE_DECISION_IOS, "3");
	}

	public static void setSettings_leave_decision_ios(Context _context,
			String _leave_decision_ios)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(LEAVE_DECISION_IOS, _leave_decision_ios);
		editor.commit();
	}

	public static String getSettings_leave_decision_android(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		return settings.getString(
				LEAVE_DECISION_ANDROID, "3");
	}

	public static void setSettings_leave_decision_android(Context _context,
			String _leave_decision_android)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(LEAVE_DECISION_ANDROID, _leave_decision_android);
		editor.commit();
	}

	public static String getSettings_level_retry_count(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		// The default "10" must parse as an int. A non-numeric stored value makes SettingsManager
		// write "10" back.
		return settings.getString(
				LEVEL_RETRY_COUNT, "10");
	}

	public static void setSettings_level_retry_count(Context _context,
			String _level_retry_count)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(LEVEL_RETRY_COUNT, _level_retry_count);
		editor.commit();
	}

	public static String getSettings_level_max_time(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);
		// The default "10000" is parsed as a long by SettingsManager.
		return settings.getString(LEVEL_MAX_TIME,
				"10000");
	}

	public static void setSettings_level_max_time(Context _context,
			String _level_max_time)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(LEVEL_MAX_TIME, _level_max_time);
		editor.commit();
	}

	public static String getSettings_level_retry_increase(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		// The default "200" is parsed as a long. A value that fails to parse is reset to "200".
		return settings.getString(
				LEVEL_RETRY_INCREASE, "200");
	}

	public static void setSettings_level_retry_increase(Context _context,
			String _level_retry_increase)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(LEVEL_RETRY_INCREASE, _level_retry_increase);
		editor.commit();
	}

	public static String getSettings_pns_enable(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		// Stored as the text "false" or "true" rather than a boolean. Readers compare with
		// "true".equals, so any other text counts as false.
		return settings.getString(PNS_ENABLE, "false");
	}

	public static void setSettings_pns_enable(Context _context,
			String _pns_enable)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(PNS_ENABLE, _pns_enable);
		editor.commit();
	}

	public static String getSettings_gps_campaign_enable(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		// The default is "true". SettingsManager.applyLocalSettings also writes "true" on every
		// run.
		return settings.getString(
				GPS_CAMPAIGN_ENABLE, "true");
	}

	public static void setSettings_gps_campaign_enable(Context _context,
			String _gps_campaign_enable)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(GPS_CAMPAIGN_ENABLE, _gps_campaign_enable);
		editor.commit();
	}

	public static String getSettings_gps_campaign_chack_cycle(Context _context)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		// Same format and fallback as the geofence cycle: whole minutes as text, reset to "15"
		// when below 1 or not a number.
		return settings.getString(
				GPS_CAMPAIGN_CHECK_CYCLE, "15");
	}

	public static void setSettings_gps_campaign_chack_cycle(Context _context,
			String _gps_campaign_check_cycle)
	{

		SharedPreferences settings;

		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(GPS_CAMPAIGN_CHECK_CYCLE, _gps_campaign_check_cycle);
		editor.commit();
	}

	/**
	 * The returned list is never empty. A stored count above zero yields exactly that many
	 * entries, and a missing count yields one entry.
	 */
	public static ArrayList<String> getSettings_beacon_uuid_list(Context _context)
	{
		ArrayList<String> uuid_list = new ArrayList<String>();

		SharedPreferences settings;
		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);
		// Example: with uuid_size = 2, the loop reads "uuid_0" and "uuid_1". An entry removed or
		// never written comes back as "", not null.
		int size = settings.getInt("uuid_size", 0);

		if (size > 0)
		{
			for (int i = 0; i < size; i++)
			{
				uuid_list.add(settings.getString("uuid_" + i, ""));
			}
		} else
		{
			// Used when no count was saved, or when it is 0 or negative. The stored "uuid_0" is
			// returned if present, otherwise the built-in default UUID string.
			uuid_list.add(settings.getString("uuid_0", "A7C3E0510DAB4ED0BA31D583B35CCD61"));
		}

		return uuid_list;
	}

	/**
	 * Replaces the whole list. Old entry keys are removed first, so entries beyond the new count
	 * do not linger.
	 */
	public static void setSettings_beacon_uuid_list(Context _context,
			ArrayList<String> _uuid_list)
	{
		SharedPreferences settings;
		settings = _context.getSharedPreferences("SettingsInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// UUID 리스트 초기화
		int old_size = settings.getInt("uuid_size", 1);

		// Example: an old count of 3 and a new list of 2 removes uuid_0 through uuid_2, then
		// writes uuid_0, uuid_1 and uuid_size = 2.
		for (int i = 0; i < old_size; i++)
		{
			editor.remove("uuid_" + i);
		}

		// The removals are committed on their own before the new keys are put through the same
		// editor, which is committed again at the end.
		editor.commit();

		// A null or empty list is stored as a count of 1 plus the default UUID. That keeps the
		// stored count and entries consistent with what the getter would return.
		if (_uuid_list != null && _uuid_list.size() > 0)
		{
			editor.putInt("uuid_size", _uuid_list.size());

			for (int i = 0; i < _uuid_list.size(); i++)
			{
				editor.putString("uuid_" + i,
						_uuid_list.get(i));
			}
		} else
		{
			editor.putInt("uuid_size", 1);
			editor.putString("uuid_0", "A7C3E0510DAB4ED0BA31D583B35CCD61");
		}
		// The second commit writes the new count and entries. If the process stops between the two
		// commits, the old entries are gone while the old "uuid_size" remains, and the getter then
		// returns "" for each missing index.
		editor.commit();
	}
}
