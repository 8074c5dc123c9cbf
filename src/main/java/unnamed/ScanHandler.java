/*
 * Message handler that starts a Wi-Fi scan for the Kailos fragment when it receives message 0;
 * other message codes do nothing. On API 18 and later, it checks whether Wi-Fi is enabled or
 * background scanning is allowed. If neither holds, it asks the user to allow scan-always mode,
 * with request code 1000, instead of scanning.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.kailos.ClipKailosFragment;
import com.kt.android.showtouch.kailos.ClipKailosManager;
import com.rcm.android.util.Log;

public class ScanHandler extends Handler{
    final ClipKailosFragment fragment;

    public ScanHandler(ClipKailosFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Log.d(fragment.TAG, "[scanHandler][handleMessage] true");
                // Below API 18, message 0 only logs, since isScanAlwaysAvailable and the
                // scan-always request do not exist there.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    WifiManager wifiManager2 = (WifiManager) ClipKailosFragment.getActivityContext(fragment).getSystemService(Context.WIFI_SERVICE);
                    Log.d(fragment.TAG, "[scanHandler][handleMessage] wifiManager.isScanAlwaysAvailable() = " + wifiManager2.isScanAlwaysAvailable());
                    Log.d(fragment.TAG, "[scanHandler][handleMessage] wifiManager.isWifiEnabled() = " + wifiManager2.isWifiEnabled());
                    // Either condition is enough for a scan, e.g. Wi-Fi off but scan-always on
                    // still scans.
                    if (!wifiManager2.isScanAlwaysAvailable() && !wifiManager2.isWifiEnabled()) {
                        Intent intentTurnOnWifi = new Intent(WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE);
                        // The result returns to the fragment's onActivityResult under code 1000;
                        // no scan is started from this branch.
                        fragment.startActivityForResult(intentTurnOnWifi, 1000);
                    } else {
                        ClipKailosManager.getInstance(ClipKailosFragment.getActivityContext(fragment)).startWifiScan();
                    }
                }
                break;
            default:
                break;
        }
    }
}
