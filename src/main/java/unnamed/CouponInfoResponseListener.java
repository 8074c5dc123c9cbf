/*
 * Volley success callback for the coupon info request. It logs retcode and retmsg and, on an OK
 * code, decodes data.cpn_list into GlobalApps.cpn_item. It then sends the fragment's handler
 * either 2, to show the coupon, or 999, to close the activity. Each path through parseResponse
 * sends exactly one of these two codes.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.coupon.MocaCouponInfoFragment;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class CouponInfoResponseListener implements Response.Listener {
    final MocaCouponInfoFragment fragment;

    public CouponInfoResponseListener(MocaCouponInfoFragment mocaCouponInfoFragment) {
        this.fragment = mocaCouponInfoFragment;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        // The cast assumes a JSONObject; any other response type throws before parsing.
        parseResponse((JSONObject) obj);
    }

    public void parseResponse(JSONObject response) {
        try {
            String retCode = response.getString("retcode");
            String retMsg = response.getString("retmsg");
            Log.d("MocaCouponInfoFragment", "[LoadCpnInfo][response] retCode = " + retCode);
            Log.d("MocaCouponInfoFragment", "[LoadCpnInfo][response] retMsg = " + retMsg);
            // The comparison ignores case, so ok and Ok also count as success.
            if (retCode.equalsIgnoreCase("OK")) {
                JSONObject dataJson = response.getJSONObject("data");
                // Here cpn_list is a single object, unlike the arrays the brand listeners read, so
                // it maps straight to Cpn_list.class.
                JSONObject cpnListJson = dataJson.getJSONObject("cpn_list");
                Gson gson = new Gson();
                // This empty object is replaced right away by Gson's result. If fromJson throws,
                // cpn_item is left holding the empty object and 999 is sent.
                GlobalApps.cpn_item = new Cpn_list();
                GlobalApps.cpn_item = gson.fromJson(cpnListJson.toString(), Cpn_list.class);
                // The fragment decides from the raw JSON text whether there is data: yes sends 2,
                // no sends 999.
                if (MocaCouponInfoFragment.accessHasResponseData(this.fragment, cpnListJson.toString())) {
                    this.fragment.handler.sendEmptyMessage(2);
                    return;
                } else {
                    this.fragment.handler.sendEmptyMessage(999);
                    return;
                }
            }
            // Any retcode other than OK ends the screen the same way a failure does.
            this.fragment.handler.sendEmptyMessage(999);
        } catch (Exception e) {
            Log.e("MocaCouponInfoFragment", "[onResponse] Exception " + e);
            // Missing keys or bad JSON also send 999, so the screen closes rather than waiting.
            this.fragment.handler.sendEmptyMessage(999);
        }
    }
}
