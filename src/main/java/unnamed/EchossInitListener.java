/*
 * Receives the manager's init callbacks and only logs them. Type and message are ignored, so
 * neither success nor failure changes any state.
 */
package unnamed;

import com.kt.android.showtouch.GlobalApps;
import com.rcm.android.util.Log;
import com.nortadex.echosdk.EchossManager.OnEchossManagerListener;

public class EchossInitListener implements OnEchossManagerListener {
    final GlobalApps apps;

    public EchossInitListener(GlobalApps apps) {
        this.apps = apps;
    }

    @Override
    public void OnInitError(String type_, String msg_) {
        Log.d(GlobalApps.TAG, "stamp OnInitError");
    }

    @Override
    public void OnInit(String type_, String msg_) {
        Log.d(GlobalApps.TAG, "stamp init");
    }
}
