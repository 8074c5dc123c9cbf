/*
 * Handles a failed stamp list request by logging the Volley error at debug level and closing the
 * progress indicator. The indicator is keyed by the fragment's log tag, which the success listener
 * also uses.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.menu.MocaManageStampFragment;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

public class StampListErrorListener implements Response.ErrorListener {

	final MocaManageStampFragment fragment;

	public StampListErrorListener(final MocaManageStampFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(MocaManageStampFragment.getLogTag(), "[loadStamp][request][onErrorResponse] VolleyError " + error);
		ProgressUtil.getInstance().closeProgress(MocaManageStampFragment.getLogTag());
	}

}
