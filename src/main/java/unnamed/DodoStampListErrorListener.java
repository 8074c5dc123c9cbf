/*
 * Handles a failed stamp list request by logging the Volley error and closing the progress
 * indicator. The indicator is keyed by the fragment's log tag, the same key the success path uses
 * to close it.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.menu.MocaManageDodoFragment;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

public class DodoStampListErrorListener implements Response.ErrorListener {

	final MocaManageDodoFragment fragment;

	public DodoStampListErrorListener(final MocaManageDodoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(MocaManageDodoFragment.getLogTag(), "[request][onErrorResponse] VolleyError " + error);
		ProgressUtil.getInstance().closeProgress(MocaManageDodoFragment.getLogTag());
	}

}
