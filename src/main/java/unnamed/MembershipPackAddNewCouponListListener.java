/*
 * Parses a successful coupon-list response into the fragment's coupon list and then signals the
 * fragment's handler.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddNewCouponFragment;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MembershipPackAddNewCouponListListener implements Response.Listener<JSONObject>{

    final MocaMembershipPackAddNewCouponFragment owner;

    public MembershipPackAddNewCouponListListener(MocaMembershipPackAddNewCouponFragment  owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(JSONObject response) {
        parseCpnList(response);
    }
    public void parseCpnList( JSONObject response ){

        try {
            String retcode = response.getString("retcode");
            String retmsg = response.getString("retmsg");

            JSONObject jobject = response.getJSONObject("data");
            // Expects the array at data.cpn_list. A missing key or wrong type throws and is caught
            // below, leaving the fragment's list untouched by this call.
            JSONArray jsonArray = jobject.getJSONArray("cpn_list");

            Gson gson = new Gson();
            // The type token supplies the full ArrayList<Cpn_list> type to Gson.
            MocaMembershipPackAddNewCouponFragment.setCpnList(owner, (ArrayList<Cpn_list>) gson.fromJson(jsonArray.toString(), new PackNewCouponCpnListTypeToken(this).getType()));

        } catch (Exception e) {
            Log.d("MocaMembershipPackAddNewCouponFragment", "[LoadCpnList] Exception " + e);
        }

        // Sent both on success and after a caught exception, so the handler gets its message 0
        // whether or not parsing worked.
        owner.handler.sendEmptyMessage( 0 );
    }
}
