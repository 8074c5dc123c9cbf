/*
 * Receives the end result requested by MocaUpgradeHandler. Code 9999 sends CLOSE and then KILL as
 * local broadcasts on the Loading2 context, which is reached through MocaUpgradeHandler and
 * DeviceCheckHandler. Every other code is only logged, so closing is left to UpgradeTimeoutHandler
 * one second after the request.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

class UpgradeEndHandler extends Handler {
	final  MocaUpgradeHandler mocaUpgradeHandler;
	
	UpgradeEndHandler(MocaUpgradeHandler mocaUpgradeHandler)
	{
		super();
		this.mocaUpgradeHandler = mocaUpgradeHandler;
	}
	
	public void handleMessage(Message msg) {
		Log.d(Loading2.getTag(), "[DeviceCheckHandler][handler][handleMessage] sam end handler : "+msg);
		switch(msg.what) {
		case 9999: { 
			Log.d(Loading2.getTag(), "[DeviceCheckHandler][handler][handleMessage] 9999");
			// CLOSE is always sent before KILL, and both are delivered only to receivers
			// registered with the local broadcast manager.
			Intent intent = new Intent("CLOSE");
			LocalBroadcastManager.getInstance(Loading2.getContext(mocaUpgradeHandler.deviceCheckHandler.loading)).sendBroadcast(intent);
			Intent intent2 = new Intent("KILL");
			LocalBroadcastManager.getInstance(Loading2.getContext(mocaUpgradeHandler.deviceCheckHandler.loading)).sendBroadcast(intent2);
			break;
		}
		default: {
			Log.d(Loading2.getTag(), "[DeviceCheckHandler][handler][handleMessage] "+msg.what);
			break;
		}
		
		}
		
	}
}
