/*
 * Fires one second after SamEndCallback and sends CLOSE then KILL locally on the Loading2 context,
 * whatever the message code. If KillHandler also received 9999, both broadcasts go out twice. Any
 * exception while sending is logged instead of thrown, so it does not escape this handler's
 * looper.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

class SamEndKillTimeoutHandler extends Handler {
	
	final  SamEndCallback samEndCallback;
	SamEndKillTimeoutHandler(SamEndCallback samEndCallback)
	{
		super();
		this.samEndCallback = samEndCallback;
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d(Loading2.getTag(), "[DeviceCheckHandler][killTimeoutHandler][handleMessage]");
		try {
			Intent intent = new Intent("CLOSE");
			LocalBroadcastManager.getInstance(Loading2.getContext(samEndCallback.deviceCheckHandler.loading)).sendBroadcast(intent);
			Intent intent2 = new Intent("KILL");
			LocalBroadcastManager.getInstance(Loading2.getContext(samEndCallback.deviceCheckHandler.loading)).sendBroadcast(intent2);
		}
		catch (Exception e) {
			Log.e(Loading2.getTag(), "handleMessage : Exception " + e);
		}
	}
}
