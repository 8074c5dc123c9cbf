/*
 * Reports whether the device's currently active network is connected, using the connectivity
 * service obtained at construction.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.rcm.android.util.Log;

public class CheckNetwork {
    private final String tag = "CheckNetwork";
    
    private ConnectivityManager cm = null;
    private WifiManager wm = null;
    
    public CheckNetwork(Context context) {
        cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    }

    public boolean checkNetwork() {
        boolean checkState = false;
        
        // A null NetworkInfo means there is no active network, so the result stays false.
        if (cm.getActiveNetworkInfo() == null) {
            Log.d(tag, "getActiveNetworkInfo is null");
        } else {
            // Only the CONNECTED state counts, so states such as CONNECTING or DISCONNECTED return
            // false.
            if (cm.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) {
                Log.d(tag, "state connected");
                checkState = true;
            } else {
                Log.d(tag, "not connected");
            }
        }
        return checkState;
    }
}
