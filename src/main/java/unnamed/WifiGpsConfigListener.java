package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.kt.android.showtouch.manager.WifiGPSManager;
import com.rcm.android.util.Log;

import org.json.JSONObject;

/**
 * Saves the server's wifi and gps delay settings in default shared preferences under WIFI_DELAY
 * and GPS_DELAY.
 */
public class WifiGpsConfigListener implements Response.Listener {

    public WifiGpsConfigListener(WifiGPSManager wifimanager)
    {
    	manager = wifimanager;
    }

    @Override
    public void onResponse(Object obj)
    {
        JSONObject jsonobject = (JSONObject)obj;
        saveDelays(jsonobject);
    }

    public void saveDelays(JSONObject jsonobject)
    {
        try
        {
            // Values are saved only when retcode is "OK" and retmsg is "SUCCESS", in any case. Any
            // other reply keeps the earlier values.
            if(jsonobject.getString("retcode").toUpperCase().equals("OK") && jsonobject.getString("retmsg").toUpperCase().equals("SUCCESS"))
            {
                // A missing data, conf, wifi or gps key throws before any put, so nothing is
                // written.
                JSONObject jsonobject1 = jsonobject.getJSONObject("data");
                JSONObject jsonobject2 = jsonobject1.getJSONObject("conf");
                String s = jsonobject2.getString("wifi");
                String s1 = jsonobject2.getString("gps");
                SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(WifiGPSManager.getContext(manager));
                android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("WIFI_DELAY", s);
                editor.putString("GPS_DELAY", s1);
                // commit writes synchronously, so the read-back below sees the new values.
                editor.commit();
                SharedPreferences sharedpreferences1 = sharedpreferences;
                String s2 = "WIFI_DELAY";
                // 120 is only the default for this logging read. Both keys were just written
                // above.
                byte byte0 = 120;
                String s3 = sharedpreferences1.getString(s2, Integer.toString(byte0));
                SharedPreferences sharedpreferences2 = sharedpreferences;
                String s4 = "GPS_DELAY";
                byte byte1 = 120;
                String s5 = sharedpreferences2.getString(s4, Integer.toString(byte1));
                Log.d(WifiGPSManager.getTag(), (new StringBuilder("wifiDelay : ")).append(s3).append(", gpsDelay : ").append(s5).toString());
            }
        }
        catch(Exception exception)
        {
            Log.d(WifiGPSManager.getTag(), (new StringBuilder("error json:")).append(exception.toString()).toString());
        }
    }
    
    final WifiGPSManager manager;
}
