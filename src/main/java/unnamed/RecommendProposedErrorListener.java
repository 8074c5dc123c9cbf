/*
 * Logs a failed recommended-keyword request and posts message 5 to the fragment's result handler.
 * RecommendProposedListener sends the same message, so the handler carries on without new
 * keywords.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.rcm.android.util.Log;

public class RecommendProposedErrorListener implements Response.ErrorListener {

	final MocaNewSearchExpandFragment fragment;

	public RecommendProposedErrorListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	    Log.d(MocaNewSearchExpandFragment.getLogTag(fragment),"error:"+error.toString());
	    fragment.resultHandler.sendEmptyMessage(5);
	}
}
