/*
 * Handles the result of the beacon SDK's init process. On success it stores the notice type and
 * event reception settings for the app, and it starts the beacon service only if the user has
 * agreed. Any other result is only logged.
 */
package unnamed;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.beacon.beaconsdk.GIGAInitProcess.OnResultListener;
import com.rcm.android.util.Log;

public class BeaconInitResultListener implements OnResultListener {
    final GlobalApps apps;

    public BeaconInitResultListener(GlobalApps apps) {
        this.apps = apps;
    }

    @Override
    public void onResult(String error1_, String error2_) {

        // Only the exact string "1" counts as success; a null first argument would throw here.
        if (error1_.equals("1")) {
            Log.d(GlobalApps.TAG, "[bk][InitBeacon] result 1");

            GlobalApps.setEventNoticeTypeFor(apps, "2");

            GlobalApps.setBeaconEventReceptionFor(apps, "1");

            // BEACON_IS_INIT is set only after the service is started, so it stays unset while
            // consent is missing.
            if (MocaSharedPreference.getInstance(GlobalApps.mGlobalContext).getPrefBool("BEACON_IS_AGREE", false)) {
                apps.StartBeaconService(true);
                MocaSharedPreference.getInstance(GlobalApps.mGlobalContext).setPrefBool("BEACON_IS_INIT", true);
            }
        } else {
            Log.d(GlobalApps.TAG, "[bk][onResult] error1 : " + error1_);
            Log.d(GlobalApps.TAG, "[bk][onResult] error2 : " + error2_);
        }
    }
}
