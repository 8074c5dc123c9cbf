/*
 * Volley error handler that closes the progress dialog, logs the error, re-enables the fragment's
 * list view and leaves the screen through the activity's back action.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

/**
 * 오류 리스너
 */

public class ErrorBackListener implements ErrorListener {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public ErrorBackListener(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.closeProgress();
		Log.d("MocaSearchGroupDetailFragment", "error1:" + error.toString());
		MocaNewSearchExpandGroupDetailFragment.listViewOf(fragment).setEnabled(true);
		// getActivity() returns null once the fragment is detached, so an error arriving then
		// throws here.
		fragment.getActivity().onBackPressed(); // 실패시 처리.
	}
}
