/*
 * Handler callback that logs the message code and the JSON_STR string from its bundle, then
 * returns false so the Handler still runs its own handleMessage.
 */
package com.kt.android.showtouch.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

public class IntroPopupApiHandler implements Handler.Callback {
	
	private static final String logTag = IntroPopupApiHandler.class.getSimpleName();
	
	@Override
	public boolean handleMessage(Message msg) {

		Log.d(logTag, "[handleMessage] what : " + msg.what);

		Bundle data = msg.getData();
		String jsonString = data.getString("JSON_STR");
		Log.d(logTag, "[handleMessage] JsonString " + jsonString);
		return false;
	}

}
