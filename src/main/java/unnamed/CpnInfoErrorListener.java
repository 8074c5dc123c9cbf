/*
 * Logs a failed coupon-info request and closes the progress dialog. The fragment's groupIndex,
 * childIndex and selectedChild stay set, whereas the success path in CpnInfoResponseListener
 * resets them.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class CpnInfoErrorListener implements Response.ErrorListener {

	final MocaNewSearchExpandFragment fragment;

	
	public CpnInfoErrorListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	    Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "[LoadCpnInfo][onErrorResponze] VolleyError " + error);

	    DialogUtil.closeProgress();
	}
}
