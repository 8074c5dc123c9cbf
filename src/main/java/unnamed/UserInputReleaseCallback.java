/*
 * Handler callback that sets UsimInitHandler.userOK and wakes every thread waiting on its
 * userInputLock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.handler.UsimInitHandler;

public class UserInputReleaseCallback implements Handler.Callback {
	
	@Override
	public boolean handleMessage(Message msg) {
		synchronized (UsimInitHandler.userInputLock) {
			UsimInitHandler.userOK = true;
			UsimInitHandler.userInputLock.notifyAll();
		}
		// Returning false lets the Handler's own handleMessage still run.
		return false;}
}
