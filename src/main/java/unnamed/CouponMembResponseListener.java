/*
 * Parses the membership list response into the fragment's couponData. It reads retcode, retmsg,
 * data.total_count and data.memb_list in that order, and uses Gson with the type token to turn the
 * array into Memb_list objects. The handler message 0 is then posted whether or not parsing
 * succeeded.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcoupon.CouponMembFragment;
import com.kt.android.showtouch.new_bean.Memb_list;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponMembResponseListener implements Response.Listener<JSONObject> {
	final CouponMembFragment fragment;

	public CouponMembResponseListener(CouponMembFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject arg0) {
		parseResponse(arg0);
	}

	public void parseResponse(JSONObject response) {
		try {
			// response maping
			fragment.couponData.retcode = response.getString("retcode");
			fragment.couponData.retmsg = response.getString("retmsg");

			fragment.couponData.total_count = response.getJSONObject("data").getInt(
					"total_count");

			JSONArray array = response.getJSONObject("data").getJSONArray(
					"memb_list");
			Gson gson = new Gson();
			List<Memb_list> memb_listArr = gson.fromJson(array.toString(),
					new CouponMembMemberListTypeToken(this).getType());
			// The cast works because the type token asks Gson for an ArrayList.
			fragment.couponData.memb_list = (ArrayList<Memb_list>) memb_listArr;

		} catch (Exception e) {
			Log.d("CouponBrandFragment", "[LoadData][onResponse] Exception " + e);
		}
		
		// This runs after the try/catch, so a parse failure still notifies the fragment with
		// message 0.
		fragment.handler.sendEmptyMessage(0);
	}

}
