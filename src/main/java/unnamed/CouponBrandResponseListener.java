/*
 * Volley success callback for the brand coupon request. It stores retcode and retmsg in the
 * fragment's couponData and decodes data.cpn_list into a list of Cpn_list through
 * CpnListTypeToken. It then sends message 0 to the fragment's handler.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponBrandResponseListener implements Response.Listener {
    final MocaCouponBrandFragment fragment;

    public CouponBrandResponseListener(MocaCouponBrandFragment mocaCouponBrandFragment) {
        this.fragment = mocaCouponBrandFragment;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        // Casting assumes a JSONObject response; another type throws before parseResponse is
        // entered.
        parseResponse((JSONObject) obj);
    }

    public void parseResponse(JSONObject response) {
        try {
            // Keys are read in order. A missing data or cpn_list key leaves retcode and retmsg
            // updated but cpn_list unchanged from the last response.
            this.fragment.couponData.retcode = response.getString("retcode");
            this.fragment.couponData.retmsg = response.getString("retmsg");
            JSONObject dataJson = response.getJSONObject("data");
            JSONArray cpnListJson = dataJson.getJSONArray("cpn_list");
            Gson gson = new Gson();
            // Without the token's generic type, Gson would yield untyped maps instead of Cpn_list
            // entries.
            this.fragment.couponData.cpn_list = (ArrayList) gson.fromJson(cpnListJson.toString(), new CpnListTypeToken(this).getType());
        } catch (Exception e) {
            Log.e("MocaCouponBrandFragment", "[onResponse] Exception " + e);
        }
        // Notify the fragment even when parsing failed
        this.fragment.handler.sendEmptyMessage(0);
    }
}
