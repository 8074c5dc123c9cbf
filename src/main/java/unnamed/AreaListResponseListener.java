/*
 * Parses a Volley JSON reply into the popup's bean. It stores retcode and retmsg from the top
 * level, then turns data.area_list into a list of Area_list through Gson and AreaListTypeToken. A
 * missing key or a bad payload throws into the catch, which logs it and skips the remaining
 * assignments. Fields already set stay set.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaListResponseListener implements Response.Listener
{
    final MocaCouponPopupLocation popup;

    public AreaListResponseListener (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    @Override
    public void onResponse (Object o)
    {
        parseAreaListResponse ((JSONObject) o);
    }

    public void parseAreaListResponse (JSONObject response)
    {
        try
        {
            this.popup.bean.retcode = response.getString ("retcode");
            this.popup.bean.retmsg = response.getString ("retmsg");

            JSONObject temp = response.getJSONObject ("data");

            JSONArray temp2 = temp.getJSONArray ("area_list");

            Gson gson = new Gson ();
            this.popup.bean.area_list = gson.fromJson (temp2.toString (), new AreaListTypeToken (this).getType ());
        }
        catch (Exception e)
        {
            Log.e (MocaCouponPopupLocation.getCouponLocationTag ((this.popup)), "[LoadData] Exception " + e);
        }

        // Sent after the try/catch, so message 0 reaches the handler on success and on any parse
        // failure alike.
        this.popup.handler.sendEmptyMessage (0);
    }

}
