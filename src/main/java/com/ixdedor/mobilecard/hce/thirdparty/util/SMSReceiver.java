package com.ixdedor.mobilecard.hce.thirdparty.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.ixdedor.mobilecard.hce.thirdparty.network.JSNativeInterface;
import com.ixdedor.mobilecard.hce.util.Log;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiver extends BroadcastReceiver {
	
	
	private static final String TAG = "SMSReceiver";
	private static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	private static final String AUTH_PATTERN_SKT = "\\[인증번호:([0-9]{6})\\] NICE ID 본인확인을 위한 인증번호를 입력해 주세요.";
	private static final String AUTH_PATTERN_KT = "\\[인증번호:\\[([0-9]{6})\\]\\] NICE ID 본인확인을 위한 인증번호를 입력해 주세요.";

	private JSNativeInterface mJSNativeInterface;
	
	
	public SMSReceiver(JSNativeInterface nativeInterface) {
		mJSNativeInterface=nativeInterface;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!intent.getAction().equals(ACTION_SMS_RECEIVED)){
			return;
		}
		
		Bundle bundle = intent.getExtras();
		SmsMessage[] messages =null;
		
		if(bundle!=null){
			
			Object[] pdu = (Object[]) bundle.get("pdus");
			if(pdu==null){
				return;
			}
			Pattern p =Pattern.compile(AUTH_PATTERN_KT);
			String authNumber="";
			messages =new SmsMessage[pdu.length];
			for(int i=0;i<pdu.length;i++){
				messages[i] = SmsMessage.createFromPdu((byte[]) pdu[i]);
				String sendNumber = messages[i].getOriginatingAddress();
				String msg=messages[i].getDisplayMessageBody().toString();
				Log.i(TAG, sendNumber);
				Matcher m =p.matcher(msg);
				if(m.find()){
					authNumber=m.group(1);
				}
				if("".equals(authNumber)){
					m=Pattern.compile(AUTH_PATTERN_SKT).matcher(msg);
					if(m.find()){
						authNumber=m.group(1);
					}
				}
				mJSNativeInterface.setSMSAuthNumber(authNumber);
			}
		}
	}
	
	private String getFormattedDate(long smsDate){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(smsDate);
		return c.getTime().toLocaleString();
	}
}
