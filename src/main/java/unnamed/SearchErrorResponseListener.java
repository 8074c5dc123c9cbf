/*
 * Handles a failed Volley search request. It drops any previous result and posts message code 4 to
 * the fragment's resultHandler, so the UI refresh runs as if the search had returned nothing.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.rcm.android.util.Log;

public class SearchErrorResponseListener implements ErrorListener
{
	final MocaNewSearchExpandFragment fragment;
	public SearchErrorResponseListener(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public void onErrorResponse(VolleyError error)
	{
		// Cleared before the message is sent, so the handler cannot render stale data from an
		// earlier search.
		fragment.apiResult = null;
        fragment.resultHandler.sendEmptyMessage(4);
        Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "[search][onErrorResponse] VolleyError " + error);
	}
}
