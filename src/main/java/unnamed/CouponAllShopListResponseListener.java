/*
 * Turns a shop-list reply into the fragment's areaCategory fields, then sends message 0 to the
 * fragment's handler. Gson builds shop_list as an ArrayList of Shop_area_category_list through
 * CouponAllShopListTypeToken. Failures are logged rather than rethrown.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcoupon.CouponAllFragment;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class CouponAllShopListResponseListener implements Response.Listener {
    final CouponAllFragment fragment;

    public CouponAllShopListResponseListener(CouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object jsonObject) {
        parseShopList((JSONObject)jsonObject);
    }

    public void parseShopList(JSONObject jsontemp) {
        // A missing key stops parsing at that point. Fields set before it keep their new values,
        // and later ones keep their old values, except shop_list, which is emptied.
        try {
            fragment.areaCategory.retcode = jsontemp.getString("retcode");
            fragment.areaCategory.retmsg = jsontemp.getString("retmsg");
            fragment.areaCategory.total_count = jsontemp.getJSONObject("data").getInt("total_count");
            JSONArray jsonArr = jsontemp.getJSONObject("data").getJSONArray("shop_list");

            Gson gson = new Gson();
            fragment.areaCategory.shop_list = gson.fromJson(jsonArr.toString(), new CouponAllShopListTypeToken(this).getType());
            Log.d("CouponAllFragment","myBean.shop_list.size() : "+fragment.areaCategory.shop_list.size());

        } catch (Exception e) {
            Log.e("CouponAllFragment","[LoadData][onResponse] Exception " + e);
            // Replacing the list means the message sent next never finds a list left over from an
            // earlier area or category.
            fragment.areaCategory.shop_list = new ArrayList<>();
        }
        // Sent after success and failure alike, so whatever message 0 does on the fragment runs in
        // both cases, with either the parsed list or an empty one.
        fragment.handler.sendEmptyMessage(0);
    }
}
