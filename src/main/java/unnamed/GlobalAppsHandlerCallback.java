/*
 * Handles messages on the app's handler by their what code. Code 1 asks gps for a location, code 2
 * stops gps and drops it, and code 3 stops the beacon service. Returning false lets the handler's
 * own handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.rcm.android.util.Log;

public class GlobalAppsHandlerCallback implements Handler.Callback {
    final GlobalApps apps;

    public GlobalAppsHandlerCallback(GlobalApps apps) {
        this.apps = apps;
    }

    @Override
    public boolean handleMessage(Message arg0_) {
        switch (arg0_.what) {
            case 1:
                if (apps.gps != null) {
                    Log.d(GlobalApps.TAG, "[mHandler][handleMessage] getLocation");
                    apps.gps.getLocation(apps.getApplicationContext());
                }
                break;
            case 2:
                if (apps.gps != null) {
                    Log.d(GlobalApps.TAG, "[mHandler][handleMessage] stopGPSNPopUP");
                    apps.gps.stopGPSNPopUP();
                    // Clearing gps makes later 1 or 2 messages do nothing until a new gps object
                    // is set. Unknown codes are ignored.
                    apps.gps = null;
                }
                break;
            case 3:
                apps.StopBeaconService();
                Log.d(GlobalApps.TAG, "[mHandler][handleMessage][bk] beacon service stop");
                break;
        }
        return false;
    }
}
