/*
 * Receives the result of the session end started by SamEndCallback. On code 9999 it sends CLOSE
 * and then KILL through the local broadcast manager for the Loading2 context. Any other code is
 * only logged.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

class KillHandler extends Handler {
	final  SamEndCallback samEndCallback;
	KillHandler(SamEndCallback samEndCallback)
	{
		super();
		this.samEndCallback = samEndCallback;
	}
	public void handleMessage(Message msg) { 
		Log.d(Loading2.getTag(), "[DeviceCheckHandler][killHandler][handleMessage] sam end handler : " + msg);
		switch(msg.what) {
		case 9999: {
			Log.d(Loading2.getTag(), "[DeviceCheckHandler][killHandler][handleMessage] handler");
			Intent intent = new Intent("CLOSE");
			// Loading2 is reached through SamEndCallback and then its DeviceCheckHandler.
			LocalBroadcastManager.getInstance(Loading2.getContext(samEndCallback.deviceCheckHandler.loading)).sendBroadcast(intent);
			Intent intent2 = new Intent("KILL");
			LocalBroadcastManager.getInstance(Loading2.getContext(samEndCallback.deviceCheckHandler.loading)).sendBroadcast(intent2);
		}
		}
	}
}
