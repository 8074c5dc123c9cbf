/*
 * Volley error listener for requests whose failures need no handling. onErrorResponse has an empty
 * body, so nothing is logged and no dialog is closed.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class IgnoreErrorListener implements Response.ErrorListener {

	final MocaNewSearchExpandFragment fragment;

	public IgnoreErrorListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
