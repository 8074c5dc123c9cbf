/*
 * Parses the coupon-list JSON into the fragment's couponBean. It stores retcode and retmsg as
 * strings, then has Gson turn data.cpn_list into a list of Cpn_list through CouponListTypeToken.
 * Whatever the outcome, it then sends message 2 to the fragment's handler.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponListResponseListener implements Response.Listener<JSONObject> {

	public CouponListResponseListener(MocaMembershipViewOtherFragment fragment) {
		this.fragment = fragment;
	}

	final MocaMembershipViewOtherFragment fragment;

	@Override
	public void onResponse(JSONObject response) {
		parseCouponList(response);
	}

	public void parseCouponList(JSONObject response) {
		Log.d("MocaMembershipViewOtherFragment", "[tdoe]response:" + response.toString());
		// A missing key or bad JSON is only logged: fields set before the failure stay set, and
		// cpn_list keeps its earlier value.
		try {
			//Coupon list is 구성
			fragment.couponBean.retcode = response.getString("retcode");
			fragment.couponBean.retmsg = response.getString("retmsg");

			JSONObject objData = response.getJSONObject("data");
			JSONArray arrCpnList = objData.getJSONArray("cpn_list");

			Gson gs = new Gson();
			fragment.couponBean.cpn_list = gs.fromJson(arrCpnList.toString(), new CouponListTypeToken(
					CouponListResponseListener.this).getType());

			Log.d("MocaMembershipViewOtherFragment", "[tdoe]mybean.cpn_list size :" + fragment.couponBean.cpn_list.size());
		} catch (Exception e) {
			Log.e("MocaMembershipViewOtherFragment", "[onResponse] Exception " + e);
		}
		// Sent after the try block, so the handler is signalled even when parsing fails.
		fragment.handler.sendEmptyMessage(2);
	}	}
