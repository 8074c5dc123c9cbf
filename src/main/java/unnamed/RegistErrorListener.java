/*
 * Volley error handler that logs the error, closes progress and clears the loading flag so the
 * register button is no longer blocked, then calls onBackPressed on the fragment's activity.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class RegistErrorListener implements ErrorListener {

	final AroundDetailTab1Fragment fragment;

	public RegistErrorListener(final AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(AroundDetailTab1Fragment.TAG, "error1:" + error.toString());
		DialogUtil.closeProgress();
		AroundDetailTab1Fragment.setLoading(fragment, false);

		fragment.getActivity().onBackPressed();
		return;
	}
}
