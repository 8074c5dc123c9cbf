/*
 * Reads and writes app settings in the private SharedPreferences file "UserInfo", with one static
 * getter and setter per key. Every setter uses commit, which writes synchronously, and every
 * getter supplies its own default when the key is absent. A few methods combine keys: isTokenCheck
 * and isAgree test stored values, isUseScanning needs both, and isUseScanningAndISEvent adds the
 * event switch. setRegistration_id and setGCMRegistrationID share the registration_id key.
 */
package com.kt.beacon.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.kt.beacon.utils.LogBeacon;

/**
 * 앱에서 사용하기 위한 설정값 저장 및 호출 클래스
 *
 */
public class InfoPreference {
	/**
	 * Stored as a string; getIsGpsAutoCheck reads it back with ToggleValues.OFF as default.
	 */
	public static void  setIsGpsAutoCheck(Context context,String isGpsAutoCheck){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putString("is_gpsautocheck", isGpsAutoCheck);
		// commit writes synchronously, and its boolean result is not checked here.
		edit.commit();
	}

	/**
	 * Separate boolean key. Its getter defaults to true, unlike the string key above, which
	 * defaults to Off.
	 */
	public static void  setIsGpsAutoCheckFromServer(Context context,boolean isGpsAutoCheckFromServer){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putBoolean("is_gpsautocheck_fromserver", isGpsAutoCheckFromServer);
		edit.commit();
	}

	
	/**
	 * service_first_go and service_current_go are separate keys, each defaulting to false.
	 */
	public static void  setServiceFirstGo(Context context,boolean serviceGo){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putBoolean("service_first_go", serviceGo);
		edit.commit();
	}
	
	/**
	 * Returns false until setServiceFirstGo has stored a value.
	 */
	public static boolean getServiceFirstGo(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getBoolean("service_first_go", false);
	}
	
	public static void  setServiceCurrentGo(Context context,boolean serviceGo){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putBoolean("service_current_go", serviceGo);
		edit.commit();
	}
	
	public static boolean getServiceCurrentGo(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getBoolean("service_current_go", false);
	}
	
	
	public static String getIsGpsAutoCheck(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getString("is_gpsautocheck", ToggleValues.OFF);
	}

	public static boolean getIsGpsAutoCheckFromServer(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getBoolean("is_gpsautocheck_fromserver", true);
	}

	
	/**
	 * Same key as setGCMRegistrationID, so either setter overwrites the other's value.
	 */
	public static void setRegistration_id(Context context,String strId){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putString("registration_id", strId);
		edit.commit();
	}
	
	/**
	 * Empty string when nothing was stored.
	 */
	public static String getRegistration_id(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getString("registration_id", "");
	}
		
	/**
	 * Stored under the deviceId key; getDeviceID reads it back with an empty default.
	 */
	public static void setDeviceID(Context context, String pushTokenId){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putString("deviceId", pushTokenId);
		edit.commit();
	}
	
	public static String getDeviceID(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getString("deviceId", "");
	}

	
	public static boolean getIsEventLeave(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		// Defaults to true when never set, as is_sortenter below does.
		return pref.getBoolean("is_eventLeave", true);
	}
	
	public static void setIsEventLeave(Context context,boolean isEventLeave){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putBoolean("is_eventLeave", isEventLeave);
		edit.commit();
	}
	
	public static boolean getIsSortEnter(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getBoolean("is_sortenter", true);
	}
	
	public static void setIsSortEnter(Context context,boolean isSortEnter){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putBoolean("is_sortenter", isSortEnter);
		edit.commit();
	}

	/**
	 * 푸시받기 ON/OFF 옵션 주기(비콘 핸들링시 푸시 받을때 스위치)
	 */
	public static String getISEvent(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		// Default is EventTypes.ENTER, "1", so isEvent reports true until another value is stored.
		return pref.getString("is_event", EventTypes.ENTER);
	}

	/**
	 * 푸시받기 ON/OFF 옵션 주기(비콘 핸들링시 푸시 받을때 스위치)
	 */
	public static void setISEvent(Context context,String isEvent){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putString("is_event", isEvent);
		edit.commit();
	}

    /**
     * 푸시 문구 선택 옵션 주기
     */
    public static String getEventWay(Context context){
        SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        // Default is EventTypes.LEAVE, "2".
        return pref.getString("event_way", EventTypes.LEAVE);
    }

    /**
     * 푸시 문구 선택 옵션 주기
     */
    public static void setEventWay(Context context,String event){
        SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString("event_way", event);
        edit.commit();
    }

    public static String getClientId(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		// Empty string when no client info was saved.
		String clientId= pref.getString("client_id", "");
		return  clientId;
	}

	public static String getClientSecret(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		String secretKey= pref.getString("client_secret", "");
		return  secretKey;
	}
	/**
	 * Id and secret go in one commit, so they are saved together.
	 */
	public static void setClientInfo(Context context, String clientId, String secretKey){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putString("client_id", clientId);
		edit.putString("client_secret", secretKey);
		edit.commit();
	}

	/**
	 * Empty until setUseInfo stores a non-empty version.
	 */
	public static String getApkVersion(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getString("apk_version", "");
	}

	/**
	 * "N" when the user has never answered; isAgree uses the same default.
	 */
	public static String getInfoAgree(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getString("info_agree", "N");
	}
	
	public static String getPositAgree(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getString("posit_agree", "N");
	}
		
	public static void setInfoAgree(Context context, String InfoAgree){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putString("info_agree", InfoAgree);
		edit.commit();
	}

	public static void setPositAgree(Context context, String positAgree){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putString("posit_agree", positAgree);
		edit.commit();
	}

	/**
	 * Empty arguments are skipped and keep the old stored value. Arguments must be non-null, since
	 * equals is called on them. Example: ("", "Y", "") changes only info_agree.
	 */
	public static void setUseInfo(Context context, String version, String infoAgree, String positAgree){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		if(!version.equals(""))
			edit.putString("apk_version", version);
		if(!infoAgree.equals(""))
			edit.putString("info_agree", infoAgree);
		if(!positAgree.equals(""))
			edit.putString("posit_agree", positAgree);
		edit.commit();
	}
	
	/**
	 * Same skip rule as setUseInfo, without the version.
	 */
	public static void setAgree(Context context, String infoAgree, String positAgree){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		if(!infoAgree.equals(""))
			edit.putString("info_agree", infoAgree);
		if(!positAgree.equals(""))
			edit.putString("posit_agree", positAgree);
		edit.commit();
	}

	public static String getAccessToken(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getString("access_token", "");
	}

	public static String getRefreshToken(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getString("refresh_token", "");
	}

	/**
	 * Returns a boxed Long, or 0 when no expiry was stored.
	 */
	public static Long getExpiresIn(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getLong("expires_in", 0L);
	}

	/**
	 * True only when both tokens are non-empty and expires_in is not 0. Example: tokens saved but
	 * expires_in never set reads as 0, so the result is false.
	 */
	public static boolean isTokenCheck(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		String accessToken= pref.getString("access_token", "");
		String refreshToken= pref.getString("refresh_token", "");
		Long expiresIn = pref.getLong("expires_in", 0L);

		if(accessToken != null && refreshToken !=null && expiresIn != null){
			// expiresIn is unboxed for the compare with 0L, so this is a value test, not a
			// reference test.
			if(!accessToken.equals("") && !refreshToken.equals("") && expiresIn != 0L)
				return true;
		}else
			return false;

		return  false;
	}

	/**
	 * Both consents must be exactly "Y"; absent keys read as "N". Example: info_agree Y with
	 * posit_agree N gives false.
	 */
	public static boolean isAgree(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		String infoAgree= pref.getString("info_agree", "N");
		String positAgree= pref.getString("posit_agree", "N");

		if(infoAgree != null && positAgree != null) {
			if (!infoAgree.equals("") && !positAgree.equals("")) {
				if(infoAgree.equals("Y") && positAgree.equals("Y"))
					return true;
			}
		}
		return false;
	}

	/**
	 * Empty strings and an expiry of 0 or less are skipped, so this can update the stored tokens
	 * but never clear them. Both strings must be non-null. Example: ("a", "", 3600) replaces
	 * access_token and expires_in and keeps refresh_token.
	 */
	public static void setTokenInfo(Context context,  String accessToken, String refreshToken, long expiresIn){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		if(!accessToken.equals("")){
			edit.putString("access_token", accessToken);
		}
		if(!refreshToken.equals("")){
			edit.putString("refresh_token", refreshToken);
		}
		if(expiresIn > 0L){
			edit.putLong("expires_in", expiresIn);
		}
		edit.commit();
	}

	public static boolean isUseScanning(Context context){
		// Scanning needs valid tokens and both consents.
		if(isTokenCheck(context) && isAgree(context))
			return true;
		return false;
	}

	public static boolean isUseScanningAndISEvent(Context context){
		// is_event is checked first, so when it is not "1" the token and consent keys are not
		// read.
		if(getISEvent(context).equals("1") && isUseScanning(context))
			return true;
		return false;
	}

	public static boolean isEvent(Context context){
		// Compares with the literal "1", the value of EventTypes.ENTER.
		if(getISEvent(context).equals("1"))
			return true;
		return false;
	}

	public static String getBeaconSettingsVersion(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		// Default is "0", while the UUID list version defaults to empty.
		return pref.getString("beacon_settings_version", "0");
	}
	public static void  setBeaconSettingsVersion(Context context,String version){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putString("beacon_settings_version", version);
		edit.commit();
	}

	public static String getUUIDListVersion(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		return pref.getString("uuid_list_version", "");
	}
	public static void  setUUIDListVersion(Context context,String version){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putString("uuid_list_version", version);
		edit.commit();
	}

	public static String getRequestType(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		// Default is "Both"; the value read is logged on every call.
		String requestType= pref.getString("request_type", "Both");
        LogBeacon.i("request type:" + requestType);
		return  requestType;
	}
	public static void  setRequestType(Context context,String requestType){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putString("request_type", requestType);
		edit.commit();
	}

    public static boolean getGCMEnabled(Context context){
        SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        // Defaults to false; the value read is logged on every call.
        boolean retVal= pref.getBoolean("gcm_enabled", false);
        LogBeacon.d("getGCMEnabled:" + retVal);
        return  retVal;
    }
    /**
     * Stored on its own; getGCMEnabled returns false until this is called.
     */
    public static void  setGCMEnabled(Context context, boolean isEnabled){
        SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putBoolean("gcm_enabled", isEnabled);
        edit.commit();
    }

    public static String getGCMRegistrationID(Context context){
        SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        // Reads the same registration_id key as getRegistration_id, but also logs it.
        String Id= pref.getString("registration_id", "");
        LogBeacon.d("getGCMRegistrationID:" + Id);
        return  Id;
    }
    public static void  setGCMRegistrationID(Context context, String id){
        SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString("registration_id", id);
        edit.commit();
    }

	public static boolean getPermissionGranted(Context context){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		// Defaults to false until setPermissionGranted stores true; the value is logged.
		boolean granted= pref.getBoolean("permission_granted", false);
		LogBeacon.d("getPermissionGranted:" + granted);
		return  granted;
	}
	public static void  setPermissionGranted(Context context,boolean granted){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		edit.putBoolean("permission_granted", granted);
		edit.commit();
	}

	public static int getNetworkTimeout (Context context) {
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		// Default is 5000 when no timeout was stored; the value is logged.
		int timeout= pref.getInt("network_timeout", 5000);
		LogBeacon.d("getNetworkTimeout:" + timeout);
		return timeout;
	}
	public static void setNetworkTimeout (Context context, int timeout){
		SharedPreferences pref = context.getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		Editor edit = pref.edit();
		// No range check: any int, zero or negative included, is stored as given.
		edit.putInt("network_timeout", timeout);
		edit.commit();
	}

}
