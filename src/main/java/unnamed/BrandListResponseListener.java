/*
 * Parses a brand-list reply into the fragment's brandBean: retcode, retmsg, data.total_count and
 * data.brand_list. Gson turns brand_list into an ArrayList of Brand_list through
 * CouponBrandListTypeToken. Parse errors are logged, not rethrown, and the handler is notified
 * either way.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcoupon.CouponBrandFragment;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandListResponseListener implements Response.Listener {
    final CouponBrandFragment fragment;

    public BrandListResponseListener(CouponBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object jsonObject) {
        parseBrandList((JSONObject)jsonObject);
    }

    public void parseBrandList(JSONObject jsontemp) {
        // Fields are set in order, so a missing key leaves earlier ones updated and later ones,
        // including brand_list, at their old values.
        try {
            fragment.brandBean.retcode = jsontemp.getString("retcode");
            fragment.brandBean.retmsg = jsontemp.getString("retmsg");
            fragment.brandBean.total_count = jsontemp.getJSONObject("data").getInt("total_count");
            JSONArray jsonArr = jsontemp.getJSONObject("data").getJSONArray("brand_list");

            Gson gson = new Gson();
            fragment.brandBean.brand_list = gson.fromJson(jsonArr.toString(), new CouponBrandListTypeToken(this).getType());
        } catch (Exception e) {
            Log.e("CouponBrandFragment","[LoadData][onResponse] Exception " + e);
        }
        // Message 0 makes BrandListHandler call initList.
        fragment.handler.sendEmptyMessage(0);
    }
}
