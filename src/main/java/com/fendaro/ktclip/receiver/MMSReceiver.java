/*
 * Runs on each MMS broadcast once the app is configured: it reads the receipt_cust preferences and
 * hands the intent to MmsReceiveTask on a new thread, so onReceive returns at once.
 */
package com.fendaro.ktclip.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import unnamed.MmsReceiveTask;

public class MMSReceiver extends BroadcastReceiver {
	
	/****** MMS 수신 BroadcastReceiver ******/
	private Context context;
	/**
	 * Static, so it is shared by every receiver instance; it stays null until the first configured
	 * broadcast creates it, which happens before any task starts.
	 */
	public static List<String> revMmsIdList = null;
	
	public static Context getContext(MMSReceiver receiver){ return receiver.context; }
	
	@Override
	public void onReceive(Context context, Intent intent) {

		this.context = context;
		
		//앱설정 정보가 없을경우 무시
		SharedPreferences pref	= context.getSharedPreferences("receipt_cust", Context.MODE_PRIVATE);
		String strCust			= pref.getString("cust", "");
    	String strReceiptTerms	= pref.getString("receipt_terms", "");
    	if (strCust.trim().equals("") || strReceiptTerms.equals("")) return;

		if (revMmsIdList == null) {
			revMmsIdList = new ArrayList<String>();
		}
		
		new Thread(new MmsReceiveTask(this, intent)).start();
	}
	
}
