/*
 * Parses a Volley JSON reply into the popup's GPS bean. It stores retcode and retmsg, then maps
 * data.gps.payload to LocatioPopupPayLoad with Gson and stores it on mGpsBean.gps. Parse failures
 * are logged and end the assignments early.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.kt.android.showtouch.new_bean.GpsLocationInfo;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class GpsPayloadResponseListener implements Response.Listener
{
    final MocaCouponPopupLocation popup;

    public GpsPayloadResponseListener (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    @Override
    public void onResponse (Object o)
    {
        parseGpsResponse ((JSONObject) o);
    }

    public void parseGpsResponse (JSONObject response)
    {
        try
        {
            this.popup.mGpsBean.retcode = response.getString ("retcode");
            this.popup.mGpsBean.retmsg = response.getString ("retmsg");

            JSONObject temp1 = response.getJSONObject ("data");
            JSONObject temp2 = temp1.getJSONObject ("gps");
            JSONObject temp3 = temp2.getJSONObject ("payload");

            Gson gson = new Gson ();
            // Writes into the existing mGpsBean.gps object; if that is null, the
            // NullPointerException is caught and logged like a parse error.
            this.popup.mGpsBean.gps.payload = gson.fromJson (temp3.toString (), GpsLocationInfo.LocatioPopupPayLoad.class);
        }
        catch (Exception e)
        {
            Log.e (MocaCouponPopupLocation.getCouponLocationTag ((this.popup)), "[onResponse] Exception:" + e.toString ());
        }

        // Message 1 is sent after the catch, the same message LocationErrorListener sends, so the
        // handler sees message 1 on success and on failure.
        this.popup.handler.sendEmptyMessage (1);
    }
}
