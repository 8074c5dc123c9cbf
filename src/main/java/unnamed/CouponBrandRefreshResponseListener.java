/*
 * Volley success callback for the brand refresh request. It copies retcode and retmsg into the
 * fragment's couponData, then decodes the data.cpn_list array with Gson through
 * CpnListRefreshTypeToken. Afterwards it sends message 0 to the fragment's handler.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponBrandRefreshResponseListener implements Response.Listener {
    final MocaCouponBrandFragment fragment;

    public CouponBrandRefreshResponseListener(MocaCouponBrandFragment mocaCouponBrandFragment) {
        this.fragment = mocaCouponBrandFragment;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        // The cast assumes the request yields a JSONObject; any other type throws here, before
        // parsing starts.
        parseResponse((JSONObject) obj);
    }

    public void parseResponse(JSONObject response) {
        try {
            // Fields are written one at a time. If a later key such as data is missing, retcode
            // and retmsg keep their new values while cpn_list keeps its previous list.
            this.fragment.couponData.retcode = response.getString("retcode");
            this.fragment.couponData.retmsg = response.getString("retmsg");
            JSONObject dataJson = response.getJSONObject("data");
            JSONArray cpnListJson = dataJson.getJSONArray("cpn_list");
            Gson gson = new Gson();
            // The token carries the full ArrayList<Cpn_list> type, so Gson builds Cpn_list objects
            // rather than generic maps.
            this.fragment.couponData.cpn_list = (ArrayList) gson.fromJson(cpnListJson.toString(), new CpnListRefreshTypeToken(this).getType());
        } catch (Exception e) {
            Log.e("MocaCouponBrandFragment", "[onResponse] Exception " + e);
        }
        // Notify the fragment even when parsing failed
        this.fragment.handler.sendEmptyMessage(0);
    }
}
