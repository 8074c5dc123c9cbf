/*
 * Serves as the cancel or close button of every device-check dialog. It clears the failure mark
 * and asks the object from getSam to end, with KillHandler receiving the result. One second later
 * it sends CLOSE and KILL through SamEndKillTimeoutHandler, whether or not that result arrived.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading2;

class SamEndCallback implements Handler.Callback {
	final  DeviceCheckHandler deviceCheckHandler;
	   SamEndCallback(DeviceCheckHandler deviceCheckHandler)
		  {
		 this.deviceCheckHandler = deviceCheckHandler;
		  }
	public boolean handleMessage(Message msg) {
		Loading2.setDeviceCheckFailed(deviceCheckHandler.loading, false);
 
		final Handler killHandler = new KillHandler(this);
		Loading2.getSam(deviceCheckHandler.loading).end(killHandler);
		// also close the app after one second
		final Handler killTimeoutHandler = new SamEndKillTimeoutHandler(this);
		killTimeoutHandler.sendEmptyMessageDelayed(0, 1000);
		return false;
	}
}
