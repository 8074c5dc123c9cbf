/*
 * Volley error callback for the membership list request: it logs the error and posts message 0 to
 * the fragment's handler.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcoupon.CouponMembFragment;
import com.rcm.android.util.Log;

public class CouponMembErrorListener implements Response.ErrorListener {
	final CouponMembFragment fragment;

	public CouponMembErrorListener(CouponMembFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		Log.d("CouponBrandFragment", "[LoadData][onErrorResponse] VolleyError " + arg0);
		// The response listener posts this same empty message 0, so the fragment's handler reacts
		// identically to success and failure.
		fragment.handler.sendEmptyMessage(0);
	}

}
