/*
 * Handles a failed auto-keyword request by logging the error and posting message 6 to the
 * fragment's result handler. AutoKeywordListener sends the same message on success, so the handler
 * runs on either outcome.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.rcm.android.util.Log;

public class AutoKeywordErrorListener implements Response.ErrorListener {

	final MocaNewSearchExpandFragment fragment;

	
	public AutoKeywordErrorListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	    Log.d(MocaNewSearchExpandFragment.getLogTag(fragment),"error:"+error.toString());
	    fragment.resultHandler.sendEmptyMessage(6);
	}
}
