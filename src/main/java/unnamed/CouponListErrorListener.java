/*
 * Handles a failed coupon-list request by signalling the fragment's handler and logging the Volley
 * error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;
import com.rcm.android.util.Log;

public class CouponListErrorListener implements Response.ErrorListener {

	public CouponListErrorListener(MocaMembershipViewOtherFragment fragment) {
		this.fragment = fragment;
	}

	final MocaMembershipViewOtherFragment fragment;

	@Override
	public void onErrorResponse(VolleyError error) {
		// Message 2 is the same one the success path sends, so whatever the handler does on 2 also
		// runs on failure.
		fragment.handler.sendEmptyMessage(2);
		Log.d("MocaMembershipViewOtherFragment", "[getCouponList][onErrorResponse] VolleyError " + error);
	}
}
