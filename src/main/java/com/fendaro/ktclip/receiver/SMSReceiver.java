/*
 * Runs on each SMS broadcast once the app is configured: it reads the receipt_cust preferences and
 * starts SmsReceiveTask on a new thread, but only for the SMS_RECEIVED action.
 */
package com.fendaro.ktclip.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.SmsReceiveTask;

public class SMSReceiver extends BroadcastReceiver {
	
	/****** SMS 수신 BroadcastReceiver ******/
	private Context context;
	public String strCardPhone = "";
	public String strCardComp = "";
	public String strMsgSrc = "";
	
	public static Context getContext(SMSReceiver receiver){ return receiver.context; }
	
	@Override
	public void onReceive(Context context, Intent intent) {

		this.context = context;
		
		//앱설정 정보가 없을경우 무시
		SharedPreferences pref	= context.getSharedPreferences("receipt_cust", Context.MODE_PRIVATE);
		String strCust			= pref.getString("cust", "");
    	String strReceiptTerms	= pref.getString("receipt_terms", "");
    	// cust is trimmed before this check but receipt_terms is not, so a receipt_terms made only
    	// of spaces still passes.
    	if (strCust.trim().equals("") || strReceiptTerms.equals("")) return;

		if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			new Thread(new SmsReceiveTask(this, intent)).start();
		}
	}
	
}
