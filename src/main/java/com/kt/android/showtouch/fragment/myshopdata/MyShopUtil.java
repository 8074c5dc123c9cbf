/*
 * Keeps per-shop push alarm flags as one JSON object, mapping each shop ID to a boolean, stored as
 * the preference string push_setting_myshop. Each writer reads the whole string, changes one key
 * and writes the whole object back. A shop with a key counts as clipped, and its value says
 * whether its alarm is on. The global push setting from the settings database gates what is stored
 * and reported. The key "normal" is mirrored in a separate boolean preference that serves as the
 * fallback for shops without an entry; small helpers cover default images, a limit alert and JSON
 * field reads.
 */
package com.kt.android.showtouch.fragment.myshopdata;

import android.content.Context;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShopUtil {
	private final String TAG = MyShopUtil.class.getSimpleName();
	private Context context;

	/**
	 * Holds the first context given to getInstance; later calls return this object and ignore
	 * their context.
	 */
	private static MyShopUtil instance;

	public MyShopUtil(Context compContext) {
		this.context = compContext;
	}

	public static MyShopUtil getInstance(Context compContext) {
		if ( instance == null ){
			instance = new MyShopUtil(compContext);
		}
		return instance;
	}

	public String makeClippedShopAlarmDefaultJsonData(String shop_id) {
		try {
			SettingsBean settingsBean = SettingDbAdapterUtil.getSettings(context);
			String jsonStr = getClippedShopAlarmJsonData();

			if (jsonStr != null && jsonStr.length() > 0) {
				JSONObject json = new JSONObject(jsonStr);
				// A new shop on an existing map starts on only when the global push setting is
				// exactly "Y" or the settings record is missing.
				if (!json.has(shop_id)) {
					json.put(shop_id,
							(settingsBean == null || settingsBean.getPushYn() != null
									&& settingsBean.getPushYn().length() > 0
									&& settingsBean.getPushYn().equals("Y")) ? true : false);
					MocaSharedPreference.getInstance(context).setPrefString("push_setting_myshop",
							json.toString());
				}
			} else {
				// Empty or missing store: the first shop is written as on without looking at the
				// push setting.
				JSONObject json = new JSONObject();
				json.put(shop_id, true);

				MocaSharedPreference.getInstance(context).setPrefString("push_setting_myshop",
						json.toString());
			}
			// Returns the stored string whether or not it changed; an existing key for shop_id
			// keeps its value.
			return MocaSharedPreference.getInstance(context).getPrefString("push_setting_myshop");
		} catch (JSONException e) {
			Log.e(TAG, "[makeClippedShopAlarmDefaultJsonData] JSONException " + e);
			return "";
		}
	}

	public void makeClippedShopAlarmJsonData(String shop_id, boolean bool) {
		try {
			SettingsBean settingsBean = SettingDbAdapterUtil.getSettings(context);

			boolean pushBool = false;

			// For "normal" the requested value goes to the separate normal preference before the
			// push gate, so with push set to N and bool true that preference holds true while the
			// map stores normal=false.
			if (shop_id.equalsIgnoreCase("normal")) {
				MyShopUtil.getInstance(context).setNormalAlarmSetting(context, bool);
			}

			// push disabled in settings forces the alarm off; missing settings keep the requested value
			pushBool = (settingsBean != null && (settingsBean.getPushYn() == null || settingsBean.getPushYn().length() <= 0
					|| !settingsBean.getPushYn().equals("Y"))) ? false : bool;

			JSONObject json;
			String jsonStr = getClippedShopAlarmJsonData();

			if (jsonStr != null && jsonStr.length() > 0) {
				json = new JSONObject(jsonStr);
			} else {
				json = new JSONObject();
			}

			// Overwrites any existing value for the shop, creating the map if the store was empty.
			json.put(shop_id, pushBool);

			MocaSharedPreference.getInstance(context).setPrefString("push_setting_myshop",
					json.toString());
			Log.d(TAG, "[makeClippedShopAlarmJsonData] push data = "
					+ MocaSharedPreference.getInstance(context).getPrefString("push_setting_myshop"));
		} catch (JSONException e) {
			Log.e(TAG, "[makeClippedShopAlarmJsonData] JSONException " + e);
		}
	}

	public void removeClippedShopData(String shop_id) {
		try {

			String jsonStr = getClippedShopAlarmJsonData();

			if (jsonStr != null && jsonStr.length() > 0) {

				JSONObject json = new JSONObject(jsonStr);
				// Nothing is written when the store is empty or lacks the key.
				if (json.has(shop_id)) {
					json.remove(shop_id);
					MocaSharedPreference.getInstance(context).setPrefString("push_setting_myshop",
							json.toString());
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "[removeClippedShopData] JSONException " + e);
		}
	}

	public String getClippedShopAlarmJsonData() {
		String ret = MocaSharedPreference.getInstance(context).getPrefString("push_setting_myshop");
		Log.d(TAG, "[getClippedShopAlarmJsonData] push data = " + ret);
		return ret;
	}

	public void clearMyShopPreference(String off) {
		// The map is emptied first, so afterwards it holds only the "normal" key: false for
		// "terminate" in any case, otherwise the saved normal preference, still passed through the
		// push gate in makeClippedShopAlarmJsonData.
		MocaSharedPreference.getInstance(context).setPrefString("push_setting_myshop","");
		makeClippedShopAlarmJsonData("normal", ((off.equalsIgnoreCase("terminate")) ? false : MyShopUtil.getInstance(context).getNormalAlarmSetting(context)));
	}

	public boolean checkClippedShopAlarmData(String shop_id) {

		boolean retBool = false;

		try {
			JSONObject json = null;

			String jsonStr = getClippedShopAlarmJsonData();

			Log.d(TAG,"[checkClippedShopAlarmData][CBS] jsonStr = " +jsonStr);

			if (jsonStr != null && jsonStr.length() <= 0) {
			}
			// Whitespace-only text is treated as an empty map.
			if (jsonStr != null && jsonStr.trim().length() > 0) {
				json = new JSONObject(jsonStr);
			} else {
				json = new JSONObject();
			}

			Log.d(TAG,"[checkClippedShopAlarmData][CBS] shopId alaram = " +json.has(shop_id));

			// A shop without its own entry falls back to the normal preference; a stored value
			// that is not a boolean throws and the method returns false.
			if (json.has(shop_id)) {
				retBool = json.getBoolean(shop_id);
			} else {
				retBool = getNormalAlarmSetting(context);
				
				Log.d(TAG,"[checkClippedShopAlarmData][CBS]retBool = " + retBool);
			}

		} catch (JSONException e) {
			Log.e(TAG,"[checkClippedShopAlarmData] JSONException " + e);
			return false;
		}

		Log.d(TAG,"[checkClippedShopAlarmData][CBS] retBool = " + retBool);
		return retBool;
	}

	/**
	 * True whenever the key exists, even if its alarm is off; unreadable JSON gives false.
	 */
	public boolean isClippedShop(String shop_id) {

		boolean bool = false;

		try {
			JSONObject json = null;
			String jsonStr = getClippedShopAlarmJsonData();

			if (jsonStr != null && jsonStr.length() > 0) {
				json = new JSONObject(jsonStr);

				if (json.has(shop_id)) {
					bool = true;
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "[isClippedShop] JSONException " + e);
		}
		return bool;
	}

	/**
	 * Counts every key in the map, so a "normal" entry, once written, is counted with the shops;
	 * unreadable JSON counts as 0.
	 */
	public int getBookmarkSize() {
		JSONObject json;
		String dataStr = getClippedShopAlarmJsonData();

		int cnt = 0;
		if (dataStr == null) {
			return cnt;
		}

		try {
			if (dataStr != null && dataStr.length() > 0) {
				json = new JSONObject(dataStr);

				cnt = (json != null) ? json.length() : 0;
			}

		} catch (JSONException e) {
			Log.e(TAG, "[getBookmarkSize] JSONException " + e);
		}
		return cnt;
	}
	
	/**
	 * A null or unrecognised class code falls back to rectangle71.
	 */
	public int getDefaultImage(Context compContext, String classCd) {
		int retValue = R.drawable.rectangle71; 

		if ( classCd != null )	{
			if ( classCd.equals("FD") )	{
				retValue = R.drawable.rectangle67;
			}
			else if ( classCd.equals("DR") )	{
				retValue = R.drawable.rectangle64;
			}
			else if ( classCd.equals("BT") )	{
				retValue = R.drawable.rectangle62;
			}
			else if ( classCd.equals("DS") )	{
				retValue = R.drawable.rectangle63;
			}
			else if ( classCd.equals("LF") )	{
				retValue = R.drawable.rectangle70;
			}
			else if ( classCd.equals("FS") )	{
				retValue = R.drawable.rectangle66;
			}
			else if ( classCd.equals("LS") )	{
				retValue = R.drawable.rectangle69;
			}
			else if ( classCd.equals("NC") )	{
				retValue = R.drawable.rectangle65;
			}
		}
		return retValue; 
	}

	public void myShopLimitAlert() {
		String title = context.getResources().getString(R.string.notification_information);
		String message = context.getResources().getString(R.string.myshop_limit_msg);
		DialogUtil.alert(context, title, message);
	}
	
	/**
	 * Joins the two values only if both keys exist and neither reads as the text null in any case:
	 * {"a":"12","b":"34"} gives "1234", and any failed test gives "".
	 */
	public String getMyshopData(JSONObject json, String strItem1, String strItem2) {
		String strParam = "";
		try {
			if (json != null && json.has(strItem1) && json.has(strItem2) && !json.getString(strItem1).equalsIgnoreCase("null") && !json.getString(strItem2).equalsIgnoreCase("null")) {
				strParam = json.getString(strItem1) + json.getString(strItem2);
			}
		} catch (JSONException e) {
			Log.e(TAG, "[getMyshopData] JSONException " + e);
			strParam = "";
		}
		return strParam;
	}
	
	/**
	 * Unlike the two-key form, a value that reads as null is returned as that text.
	 */
	public String getMyshopData(JSONObject json, String strItem1) {
		String strParam = "";
		try {
			if (json != null && json.has(strItem1)) {
				strParam = json.getString(strItem1);
			}
		} catch (JSONException e) {
			Log.e(TAG, "[getMyshopData] JSONException " + e);
			strParam = "";
		}
		return strParam;
	}
	
	/**
	 * The per-shop check runs only when the global push setting is exactly "Y"; otherwise the
	 * result is false whatever the map holds.
	 */
	public boolean checkCBSPushStatus(String strShopId) {
		boolean retBool = false;
		SettingsBean settingsBean = SettingDbAdapterUtil.getSettings(context);
		Log.d(TAG, "[checkCBSPushStatus][CBS] settingsBean.getPushYn() = " + settingsBean.getPushYn());
		Log.d(TAG, "[checkCBSPushStatus][CBS] shopId = " + strShopId);

		if (settingsBean.getPushYn() != null && settingsBean.getPushYn().length() > 0 && settingsBean.getPushYn().equals("Y")) {
			retBool = checkClippedShopAlarmData(strShopId);
		}
		Log.d(TAG, "[checkCBSPushStatus][CBS] retBool = " + retBool);
		return retBool;
	}
	
	/**
	 * Read from the boolean preference "normal", false when never set; this is separate from the
	 * "normal" key in the JSON map.
	 */
	public boolean getNormalAlarmSetting(Context compContext) {
		boolean retBool = MocaSharedPreference.getInstance(compContext).getPrefBool(
				"normal", false);
		
		Log.d(TAG,"[getNormalAlarmSetting][CBS]retBool = " + retBool);
		return retBool;
	}
	
	public void setNormalAlarmSetting(Context compContext, boolean bool) {
		
		MocaSharedPreference.getInstance(compContext).setPrefBool(
				"normal", bool);
		
		Log.d(TAG,"[setNormalAlarmSetting][CBS]bool = " + bool + ", // getNormalAlarmSetting = " + getNormalAlarmSetting(compContext));
	}
	
	public SettingsBean getSettings() {
		return SettingDbAdapterUtil.getSettings(context);
	}
}
