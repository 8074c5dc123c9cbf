/*
 * On any message it opens the system location settings and updates Loading2's static flags: isMoca
 * and isFirstStart become false, and isFirstGps becomes true. It sets the app's mIsBeaconStart
 * flag and then sends what 1 to the optional chained handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;

public class LocationSettingsHandler extends Handler {
    final GlobalApps apps;
    private final Handler handler;

    public LocationSettingsHandler(GlobalApps apps, Handler handler) {
        this.apps = apps;
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        // open the device's location settings
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The activity is started from GlobalApps rather than an activity, and a non-activity
        // context needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        apps.startActivity(intent);

        Loading2.isMoca = false;
        Loading2.isFirstStart = false;
        Loading2.isFirstGps = true;

        apps.mIsBeaconStart = true;

        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }
}
