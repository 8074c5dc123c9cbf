/*
 * Broadcast receiver that, when GPS reports enabled, starts the beacon service through GlobalApps,
 * but only if the BEACON_IS_AGREE preference is true. The preference defaults to false, so an
 * unset value starts nothing. The received intent is not inspected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class GpsRecheckReceiver extends BroadcastReceiver
{
    final Loading2 loadingActivity;
    public GpsRecheckReceiver(Loading2 loading)
    {
        super();
        this.loadingActivity = loading;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(Loading2.getTag(), "[kailos][checkLocationAgain]");

        if(Loading2.getGlobalApps(loadingActivity).isGPSEnable())
        {
            if (loadingActivity.prefs.getPrefBool("BEACON_IS_AGREE", false))
                Loading2.getGlobalApps(loadingActivity).StartBeaconService(true);
        }
    }
}
