/*
 * Handles a failed Volley shop-search request by sending message 5 to the fragment's handler, the
 * same message the success path sends, and then logging the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.rcm.android.util.Log;

public class ShopSearchErrorListener implements Response.ErrorListener {
	final MocaBenefitCalendarFragment fragment;

	public ShopSearchErrorListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		MocaBenefitCalendarFragment.getHandler(this.fragment)
				.sendEmptyMessage(5);
		Log.d("MocaBenefitCalendarFragment", "[onErrorResponse] VolleyError " + error);
	}
}
