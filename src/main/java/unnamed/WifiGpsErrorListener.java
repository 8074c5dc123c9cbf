/*
 * Logs a failed Volley request for WifiGPSManager and does nothing more: no retry is queued and no
 * stored setting changes.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.manager.WifiGPSManager;
import com.rcm.android.util.Log;

public class WifiGpsErrorListener implements Response.ErrorListener {

    public WifiGpsErrorListener(WifiGPSManager wifimanager)
    {
        manager = wifimanager;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d(WifiGPSManager.getTag(), (new StringBuilder("error:")).append(error.toString()).toString());
    }
    
    final WifiGPSManager manager;
}
