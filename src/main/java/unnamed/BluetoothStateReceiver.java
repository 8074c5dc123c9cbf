/*
 * Listens for Bluetooth adapter state broadcasts and acts only when the adapter turns on. On Jelly
 * Bean or later, if the beacon monitor is not already running, it starts monitoring and queues
 * message 3 on the app's mHandler. The off and turning-off states are only logged.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.kt.android.showtouch.GlobalApps;
import com.kt.beacon.GIGAServiceMonitor;
import com.rcm.android.util.Log;

public class BluetoothStateReceiver extends BroadcastReceiver {
    final GlobalApps apps;

    public BluetoothStateReceiver(GlobalApps apps) {
        this.apps = apps;
    }

    @Override
    public void onReceive(Context context_, Intent intent_) {
        final String action = intent_.getAction();
        // A broadcast with no action would throw on equals. Any action other than
        // ACTION_STATE_CHANGED is ignored.
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            Log.d(GlobalApps.TAG, "[bk] bluetooth state changed ");
            // -1 is the fallback when the extra is missing; it matches no branch, so nothing
            // happens.
            final int state = intent_.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (state == BluetoothAdapter.STATE_OFF) {
                Log.d(GlobalApps.TAG, "[bk] Bluetooth is off");

            } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                Log.d(GlobalApps.TAG, "[bk] Bluetooth is turning off");

            } else if (state == BluetoothAdapter.STATE_ON) {
                Log.d(GlobalApps.TAG, "[bk] Bluetooth is on");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Checking isMonitoring first keeps a repeated STATE_ON from starting the
                    // monitor again or queueing a second stop message.
                    if (GIGAServiceMonitor.isMonitoring(GlobalApps.mGlobalContext) == false) {
                        Log.d(GlobalApps.TAG, "[bk][StartBeaconService]");
                        GIGAServiceMonitor.startMonitoring(GlobalApps.mGlobalContext);
                        // stop the beacon service again after ten seconds
                        apps.mHandler.sendEmptyMessageDelayed(3, 10000);
                    }
                }
            }
        }
    }
}
