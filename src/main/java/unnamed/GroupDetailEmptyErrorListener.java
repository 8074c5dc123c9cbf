package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;

/**
 * Error listener that ignores every failure. It closes no dialog and logs nothing.
 */
public class GroupDetailEmptyErrorListener implements ErrorListener {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public GroupDetailEmptyErrorListener(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(final VolleyError error) {
	}
}
