/*
 * Ties the stored NFC database to the device's phone number, doing a full pass at most once per
 * process. dbCheck returns early when Func.isDeviceMarshmallow() holds and permissions are
 * missing, when it already ran, or in airplane mode. Otherwise it compares the "NFCManagerKey"
 * preference with the line number as plain text, as a double SHA-256 and as a single SHA-256. An
 * empty, plain or double-hashed key is rewritten as the single hash, and a single-hash match is
 * kept. Any other value removes the NFC database and stores the new number's hash.
 */
package com.kt.nfc.mgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.db.NfcDB;

public class NFCDbCheck {
	/**
	 * Static, so once set it lasts until the process ends. The early returns above the assignment
	 * leave it false, so a later call retries.
	 */
	public static boolean PREF_TELEPHONE_ISCHECK;
	
	public static void dbCheck(Context ctx) {
		if((Func.isDeviceMarshmallow() && AppPermissionUtil.isAllPermissionAvailable(ctx) == false) || PREF_TELEPHONE_ISCHECK == true) {
			return;
		}
		// Airplane mode returns before the flag is set, so the check runs again on a later call.
		int state = Settings.System.getInt(ctx.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        if(state == 1) return ;
		
		SharedPreferences preference = ctx.getSharedPreferences("NFCManager", Context.MODE_PRIVATE);
		String NFCManagerKey = preference.getString("NFCManagerKey", "");
		TelephonyManager telMgr = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		 
		// With no telephony service or no line number, nothing is compared, but the flag is still
		// set below.
		if(telMgr != null && telMgr.getLine1Number() != null) {
			// 처음 실행인 경우
			if("".equals(NFCManagerKey)) storePhoneNumber(ctx, preference, telMgr.getLine1Number());
			// 번호가 그대로 저장된 경우
			else if(NFCManagerKey.trim().equals(telMgr.getLine1Number().trim())) storePhoneNumber(ctx, preference, telMgr.getLine1Number());
			// SHA256 이 2번 적용된 경우
			else if(NFCManagerKey.trim().equals(Util.getPhoneNumberToSHA256(Util.getPhoneNumberToSHA256(telMgr.getLine1Number())))) storePhoneNumber(ctx, preference, telMgr.getLine1Number());
			// SHA256 적용된 경우라면 그대로 사용
	        else if(NFCManagerKey.trim().equals(Util.getPhoneNumberToSHA256(telMgr.getLine1Number()))) ;
			// 번호가 바뀐 경우 DB 초기화
			else resetPhoneNumber(ctx, preference, Util.getPhoneNumberToSHA256(telMgr.getLine1Number()));
		}
		
		PREF_TELEPHONE_ISCHECK = true;
	}

	private static void resetPhoneNumber(Context ctx, SharedPreferences preference, String phoneNumber){
		// The database is removed before the new hashed key is committed.
		NfcDB.get(ctx).removeDb();
		SharedPreferences.Editor editor = preference.edit();
		editor.putString("NFCManagerKey", phoneNumber);
		editor.commit();
	}
	
	private static void storePhoneNumber(Context ctx, SharedPreferences preference, String phoneNumber){
		SharedPreferences.Editor editor = preference.edit();
		editor.putString("NFCManagerKey", Util.getPhoneNumberToSHA256(phoneNumber));
		editor.commit();
	}
}
