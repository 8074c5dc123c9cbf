/*
 * Parses a coupon-detail reply into the activity's mycean bean: retcode, retmsg, data.cpn_list and
 * data.benefit_info. cpn_list becomes an ArrayList of Cpn_list through
 * CouponDetailCpnListTypeToken, and benefit_info becomes a single Branch_info. One Gson instance
 * serves both conversions.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailActivity;
import com.kt.android.showtouch.new_bean.Branch_info;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponDetailResponseListener implements Response.Listener {
    final CouponDetailActivity activity;

    public CouponDetailResponseListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object jsonObject) {
        parseCouponList((JSONObject)jsonObject);
    }

    public void parseCouponList(JSONObject jsontemp) {
        try {
            Gson gson = new Gson();
            activity.mycean.retcode = jsontemp.getString("retcode");
            activity.mycean.retmsg = jsontemp.getString("retmsg");
            // A missing data or cpn_list throws before any list is set, leaving cpn_list and
            // branch_info at their old values while retcode and retmsg are already updated.
            JSONArray jsonArr = jsontemp.getJSONObject("data").getJSONArray("cpn_list");
            activity.mycean.cpn_list = gson.fromJson(jsonArr.toString(), new CouponDetailCpnListTypeToken(this).getType());

            // Read after cpn_list, so a reply lacking benefit_info still updates the coupon list
            // but keeps the old branch_info.
            JSONObject branchArr = jsontemp.getJSONObject("data").getJSONObject("benefit_info");
            activity.mycean.branch_info =  gson.fromJson(branchArr.toString(), Branch_info.class);
        } catch (Exception e) {
            Log.e(CouponDetailActivity.getLogTag(),"[LoadData][onResponse] Exception " + e);
        }
        // Sent outside the try, so CouponDetailActivityHandler still builds the screen and closes the
        // progress after a parse failure.
        activity.handler.sendEmptyMessage(0);
    }
}
