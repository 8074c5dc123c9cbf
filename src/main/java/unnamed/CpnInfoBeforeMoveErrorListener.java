/*
 * Handles a failed coupon-info request made before moving to detail by logging it and closing the
 * progress dialog. Unlike the success path, it does not move to the detail screen and does not
 * reset the fragment's selection fields.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class CpnInfoBeforeMoveErrorListener implements Response.ErrorListener {

	final MocaNewSearchExpandFragment fragment;

	public CpnInfoBeforeMoveErrorListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	    Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "[LoadCpnInfoBeforeMoveDetail][onErrorResponse] VolleyError " + error);
	    DialogUtil.closeProgress();
	}
}
