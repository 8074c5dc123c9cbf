/*
 * When the Volley request fails, logs the error and sends empty message 1 to the fragment's mhan,
 * the same message SelfMembListListener sends after parsing.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;
import com.rcm.android.util.Log;

public class SelfMembErrorListener implements Response.ErrorListener  {
	final MocaMembershipAddOtherFragment fragment;

	public SelfMembErrorListener(MocaMembershipAddOtherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		Log.d("MocaMembershipAddOtherFragment", "error2:"+e.toString());
		fragment.mhan.sendEmptyMessage(1);
	}
}
