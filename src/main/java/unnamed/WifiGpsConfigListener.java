/*
 * Stores the Wi-Fi and GPS delays sent by the server. When retcode is OK and retmsg is SUCCESS,
 * data.conf.wifi and data.conf.gps are written as strings to the default shared preferences under
 * WIFI_DELAY and GPS_DELAY. Any other reply, or a missing field, throws before the edit or skips
 * it, so the stored values stay as they were.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.kt.android.showtouch.manager.WifiGPSManager;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class WifiGpsConfigListener implements Response.Listener {

    public WifiGpsConfigListener(WifiGPSManager wifimanager)
    {
    	manager = wifimanager;
    }

    @Override
    public void onResponse(Object obj)
    {
        saveDelays((JSONObject)obj);
    }

    public void saveDelays(JSONObject response)
    {
        try
        {
            // Upper-casing lets ok or Success in any letter case match; a missing retcode or
            // retmsg throws and lands in the catch.
            if(response.getString("retcode").toUpperCase().equals("OK") && response.getString("retmsg").toUpperCase().equals("SUCCESS"))
            {
                JSONObject data = response.getJSONObject("data");
                JSONObject conf = data.getJSONObject("conf");
                String wifiDelay = conf.getString("wifi");
                String gpsDelay = conf.getString("gps");
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WifiGPSManager.getContext(manager));
                android.content.SharedPreferences.Editor editor = preferences.edit();
                editor.putString("WIFI_DELAY", wifiDelay);
                editor.putString("GPS_DELAY", gpsDelay);
                // commit writes synchronously, so the read-back just below sees the values saved
                // here.
                editor.commit();
                // 120 is only the fallback for the read-back that feeds the log line; both keys
                // were written just above.
                byte defaultWifiDelay = 120;
                String savedWifiDelay = preferences.getString("WIFI_DELAY", Integer.toString(defaultWifiDelay));
                byte defaultGpsDelay = 120;
                String savedGpsDelay = preferences.getString("GPS_DELAY", Integer.toString(defaultGpsDelay));
                Log.d(WifiGPSManager.getTag(), (new StringBuilder("wifiDelay : ")).append(savedWifiDelay).append(", gpsDelay : ").append(savedGpsDelay).toString());
            }
        }
        catch(Exception exception)
        {
            Log.d(WifiGPSManager.getTag(), (new StringBuilder("error json:")).append(exception.toString()).toString());
        }
    }
    
    final WifiGPSManager manager;
}
