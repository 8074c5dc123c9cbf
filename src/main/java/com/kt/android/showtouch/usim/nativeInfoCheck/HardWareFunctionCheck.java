/*
 * Wraps ConnectivityManager and TelephonyManager for two device checks. One tells whether there is
 * an active, connected, non-roaming mobile or Wi-Fi network. The other reads the line number with
 * a leading +82 turned into 0.
 */
package com.kt.android.showtouch.usim.nativeInfoCheck;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.rcm.android.util.Log;

public class HardWareFunctionCheck {

	private String phoneNumber;
	private Context context;
	private TelephonyManager telephonyManager;
	
	public HardWareFunctionCheck(Context context) {
		super();
		
		this.context = context;
		// The telephony service is looked up once and reused by getMyPhoneNumber.
		this.telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
	}


	//인터넷 연결시 Connect
	public boolean isNetworkConnected()       // 연결이 되었는지 확인한다.
	{  
		Log.d("usim", "isNetworConnect start");
		// Any exception gives false, including the NullPointerException raised when
		// getActiveNetworkInfo returns null because no network is active. Roaming, and network
		// types other than mobile and Wi-Fi, also give false.
		try{ 
		Log.d("usim", "isNetworConnect success");
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		if ((cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE 
				|| cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) 
				&& (cm.getActiveNetworkInfo().isConnected()) 
				&& (!cm.getActiveNetworkInfo().isRoaming())) 
				return true; 
		else 
			return false; 
		}catch (Exception e) 
		{
			return false;
		} 
	}

	
	public String getMyPhoneNumber(){
		Log.d("usim", "getMyPhoneNumber start");
		phoneNumber = telephonyManager.getLine1Number();
		// getLine1Number can return null, which becomes an empty string so the calls below don't
		// fail.
		if(phoneNumber == null) phoneNumber = "";
		if(phoneNumber.startsWith("+82")){
			
			// replace changes every occurrence, not only the prefix; "+82" followed by digits
			// becomes "0" followed by the same digits.
			phoneNumber = phoneNumber.replace("+82", "0");
			
		}
		Log.d("usim", "getMyPhoneNumber success");
		phoneNumber = phoneNumber.replace("+82","0");
		
		return phoneNumber;
	}
	

}
