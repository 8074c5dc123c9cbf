/*
 * Handles the action button of the phone-number dialog. It resets stored data and clears both the
 * failure mark and the popup-shown flag, so a later failure can show a dialog again. It then
 * broadcasts SHOW_INTRO locally. Returning false lets the handler's own handleMessage run as well.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.util.Func;

class ResetDataCallback implements Handler.Callback {
	final  DeviceCheckHandler deviceCheckHandler;
	
	   ResetDataCallback(DeviceCheckHandler deviceCheckHandler)
		  {
		 this.deviceCheckHandler = deviceCheckHandler;
		  }
	public boolean handleMessage(Message msg)
	{
		Func.resetData(deviceCheckHandler.loading);
		Loading2.setDeviceCheckFailed(deviceCheckHandler.loading, false);
		Loading2.setPopupShown(deviceCheckHandler.loading, false);
		Intent intent = new Intent("SHOW_INTRO");
		LocalBroadcastManager.getInstance(Loading2.getContext(deviceCheckHandler.loading)).sendBroadcast(intent);
		return false;
	}
}
