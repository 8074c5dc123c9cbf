/*
 * Handler callback that calls DataSyncManager.callExitApp for its manager on every message,
 * whatever msg.what is.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.DataSyncManager;

public class DataSyncStartHandler implements Handler.Callback {
    final DataSyncManager manager;

    public DataSyncStartHandler(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        DataSyncManager.callExitApp(manager);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
