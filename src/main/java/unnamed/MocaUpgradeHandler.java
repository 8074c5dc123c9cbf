/*
 * Starts the Moca upgrade, clears the device-check failure mark and asks the object from getSam to
 * end, with UpgradeEndHandler receiving the result. UpgradeTimeoutHandler is scheduled one second
 * later, so CLOSE and KILL are broadcast even if no 9999 result arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.util.Func;

class MocaUpgradeHandler extends Handler {
	final  DeviceCheckHandler deviceCheckHandler;
	
	MocaUpgradeHandler(DeviceCheckHandler deviceCheckHandler)
	{
		super();
		this.deviceCheckHandler = deviceCheckHandler;	
	}
	public void handleMessage(Message msg) {
		Func.upgradeMoca(deviceCheckHandler.loading);
		Loading2.setDeviceCheckFailed(deviceCheckHandler.loading, false);
		final Handler mocaHandler = new UpgradeEndHandler(this);
		Loading2.getSam(deviceCheckHandler.loading).end(mocaHandler);
		// also close the app after one second
		final Handler killTimeoutHandler = new UpgradeTimeoutHandler(this);
		killTimeoutHandler.sendEmptyMessageDelayed(0, 1000);

		super.handleMessage(msg);
	}
}
