package com.kt.android.showtouch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;

import com.rcm.android.util.Log;

/**
 * SMS를 수신했을 때 실행되는 Receiver 클래스 
 */
public class SMSReceiver extends BroadcastReceiver {

	/** 로그태그 */
    private final String tag = "MOCA_Wallet SMSReceiver";

    /** SMS Receive Action */
    private final String smsReceivedAction = "android.provider.Telephony.SMS_RECEIVED";
    
    /** SMS를 수신했을 때 전달할 Handler */
    private static Handler smsHandler;
	/**
	 * 해당 Receiver의 이벤트가 발생했을 때 동작하는 메소드이다.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

        // Only the literal SMS_RECEIVED action is handled. Any other action delivered to this
        // receiver is ignored.
        if (intent.getAction().equals(smsReceivedAction)) {
            
        	// 수신된 SMS를 하나씩 메시지 형태로 전달하게 된다.
            Bundle ext = intent.getExtras();
            if (ext != null) {
	            Object[] pdus = (Object[])ext.get("pdus");
	            if (pdus != null) {
		            SmsMessage[] messages = new SmsMessage[pdus.length];
		            for(int i = 0; i < pdus.length; i++) {
		            	// Each PDU becomes one SmsMessage. A multi-part SMS arrives as several
		            	// PDUs and is passed on as several separate Messages, not joined.
		            	messages[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
		            	Log.v(tag, "NEW SMS " + i + "th");
		            	Log.v(tag, "DisplayOriginatingAddress : " + messages[i].getDisplayOriginatingAddress());
		            	Log.v(tag, "EmailFrom : " + messages[i].getEmailFrom());
		            	Log.v(tag, "OriginatingAddress : " + messages[i].getOriginatingAddress());
		            	Log.v(tag, "ServiceCenterAddress : " + messages[i].getServiceCenterAddress());
		            	Log.v(tag, "TimestampMillis : " + messages[i].getTimestampMillis());
		            	
		            	// SMSReceiveHandler에서는 SMS관련된 처리만 미리 핸들러를 정의하여 처리하도록 한다.
		            	if(smsHandler != null) {
		            		// One Message per PDU. The keys MESSAGE and PHONE_NUMBER form the
		            		// contract with whatever handler was registered.
		            		Message msg = new Message();
		            		Bundle bundle = new Bundle();
		            		bundle.putString("MESSAGE", messages[i].getMessageBody());
		            		bundle.putString("PHONE_NUMBER", messages[i].getDisplayOriginatingAddress());
		            		msg.setData(bundle);
		            		smsHandler.sendMessage(msg);
		            	}
		            }
	            }
	        }
        }
	}

	/**
	 * SMS 수신되었을 때 전달되는 메시지를 어떤 Handler로 전달할지를 설정한다.
	 * @param handler SMS 메시지를 수신했을 때 수신 메시지를 전달할 Handler
	 */
	public static void setSmsReceiveHandler(Handler handler) {
		// Static, so one handler is shared by every receiver instance. Passing null stops
		// delivery, because onReceive skips sending when it is null.
		SMSReceiver.smsHandler = handler;
	}
}
