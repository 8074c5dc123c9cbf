/*
 * Handler callback that calls DataSyncManager.callExitApp on the stored manager for every message
 * and returns false, so the Handler's own handleMessage still runs afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.DataSyncManager;

public class DataSyncHandlerCallback implements Handler.Callback {
	
	final DataSyncManager manager;

	public DataSyncHandlerCallback(DataSyncManager syncManager) {
		this.manager = syncManager;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DataSyncManager.callExitApp(manager);
		return false;
	}
}
