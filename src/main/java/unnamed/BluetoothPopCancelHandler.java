/*
 * Runs when the location popup is cancelled. If Bluetooth is on and the user has agreed to
 * beacons, it starts the beacon service. It then always sends an empty message with what 0 to the
 * optional chained handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

public class BluetoothPopCancelHandler extends Handler {
    final GlobalApps apps;
    private final Handler handler;

    public BluetoothPopCancelHandler(GlobalApps apps, Handler handler) {
        this.apps = apps;
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (apps.isBluetoothOn()) {
            Log.d(GlobalApps.TAG, "[bk] location pop cancel");

            if (MocaSharedPreference.getInstance(GlobalApps.mGlobalContext).getPrefBool("BEACON_IS_AGREE", false)) {
                apps.StartBeaconService(true);
            }
        }

        // The chained handler may be null. The notice is sent whether or not the beacon service
        // started.
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }
}
