/*
 * Broadcast receiver that drives the KAILOS location loop from Wi-Fi scan results. On each
 * scan-results broadcast it reads results from the manager's WifiManager. It tells the web page
 * about the GPS setting on the first scan and whenever the setting differs from the last seen
 * value. It stores result lists holding more than one access point in the manager's static field
 * and requests a location. It then starts the next scan, so scanning repeats for as long as the
 * WifiManager is present.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.kailos.ClipKailosFragment;
import com.kt.android.showtouch.kailos.ClipKailosManager;
import com.rcm.android.util.Log;

import java.util.List;

public class WifiScanReceiver extends BroadcastReceiver
{
    final ClipKailosManager manager;
    /**
     * Last GPS setting seen; it is seeded in the constructor, so the first comparison is against
     * the state at creation.
     */
    private boolean gpsEnabled = true;
    /**
     * Forces the GPS branch on the first scan even if the setting has not changed.
     */
    private boolean initialState = true;

    public WifiScanReceiver(final ClipKailosManager manager)
    {
        this.gpsEnabled = GlobalApps.getInstance().isGPSEnable();
        this.manager = manager;
    }


    @Override
    public void onReceive(Context c, Intent intent)
    {
        final String action = intent.getAction();

        Log.d(ClipKailosManager.getLogTag(), "[kailos][mWiFiBraodcastReceiver][onReceive] " + action);

        // Other actions reaching this receiver are logged above and otherwise ignored.
        if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        {
            if (manager.mWiFiManager != null)
            {
                List<ScanResult> tWifiResults = manager.mWiFiManager.getScanResults();

                Log.d(ClipKailosManager.getLogTag(), "[kailos][mWiFiBraodcastReceiver]tWifiResults.toString() = " + tWifiResults);
                Log.d(ClipKailosManager.getLogTag(), "[kailos][mWiFiBraodcastReceiver]tWifiResults.size() = " + (tWifiResults != null ? String.valueOf(tWifiResults.size()) : "null"));
                Log.d(ClipKailosManager.getLogTag(), "[kailos][mWiFiBraodcastReceiver]GlobalApps.getInstance().isGPSEnable() = " + GlobalApps.getInstance().isGPSEnable());

                // React on the first scan and whenever the GPS setting has changed since the last one
                if (gpsEnabled != GlobalApps.getInstance().isGPSEnable() || initialState )
                {
                    initialState = false;
                    gpsEnabled = GlobalApps.getInstance().isGPSEnable();

                    // Example: created with GPS off, the user turns it on; the next scan sees
                    // false != true, records true, calls onGpsOn() and requests a GPS location,
                    // and later scans with GPS still on skip this block.
                    if (gpsEnabled)
                    {
                        Log.d(ClipKailosManager.getLogTag(), "[kailos]" + "GPS ON ====\n\n");
                        ClipKailosFragment.newInstance().loadUrl("javascript:onGpsOn()");
                        ClipKailosManager.requestGpsLocation(manager);
                    }
                    else
                    {
                        Log.d(ClipKailosManager.getLogTag(), "[kailos]" + "GPS OFF ====\n\n");
                        ClipKailosFragment.newInstance().loadUrl("javascript:onGpsOff()");
                    }
                }

                // A list of 0 or 1 results triggers no location request; 2 access points is the
                // smallest count that does.
                if (tWifiResults != null && tWifiResults.size() > 1 )
                {
                    ClipKailosManager.mWifiResults = tWifiResults;
                    manager.getLocation();
                }
                // A rescan is requested after every delivered scan, including ones too small to
                // use, so each broadcast leads to the next one.
                manager.startWifiScan();

            }
            else
            {
                Log.d(ClipKailosManager.getLogTag(), "[kailos][mWiFiBraodcastReceiver]mWiFiManager is null !!!!!!!!!! ");
            }
        }
    }
}
