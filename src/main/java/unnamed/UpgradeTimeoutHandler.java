/*
 * Runs the closing step that MocaUpgradeHandler schedules one second after its end request. It
 * broadcasts CLOSE and then KILL locally on the Loading2 context for any message code, whether or
 * not UpgradeEndHandler already did. Exceptions are logged so they do not escape the looper.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

class UpgradeTimeoutHandler extends Handler {
	final  MocaUpgradeHandler mocaUpgradeHandler;
	
	UpgradeTimeoutHandler(MocaUpgradeHandler mocaUpgradeHandler)
	{
		super();
		this.mocaUpgradeHandler = mocaUpgradeHandler;
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d(Loading2.getTag(), "[DeviceCheckHandler][killTimeoutHandler][handleMessage] msg = "+msg);
		try {
			Intent intent = new Intent("CLOSE");
			LocalBroadcastManager.getInstance(Loading2.getContext(mocaUpgradeHandler.deviceCheckHandler.loading)).sendBroadcast(intent);
			Intent intent2 = new Intent("KILL");
			LocalBroadcastManager.getInstance(Loading2.getContext(mocaUpgradeHandler.deviceCheckHandler.loading)).sendBroadcast(intent2);
		} 
		catch (Exception e) {
			Log.e(Loading2.getTag(), "[DeviceCheckHandler][killTimeoutHandler][handleMessage] Exception "+e);
		}
	}
}
