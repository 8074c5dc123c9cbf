/*
 * Accepting the roaming dialog clears the failure mark and allows roaming, so later passes of
 * DeviceCheckThread skip the roaming query.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading2;

class RoamingConfirmCallback implements Handler.Callback {
	final  DeviceCheckHandler deviceCheckHandler;
	   RoamingConfirmCallback(DeviceCheckHandler deviceCheckHandler)
		  {
		 this.deviceCheckHandler = deviceCheckHandler;
		  }
	public boolean handleMessage(Message msg) {
		Loading2.setDeviceCheckFailed(deviceCheckHandler.loading, false);
		Loading2.setRoamingAllowed(deviceCheckHandler.loading, true);
		return false;
	}
}
