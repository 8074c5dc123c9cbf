/*
 * Volley error callback for the request that MocaMessageHandler sends on message 0; it only logs
 * the error text under the fragment's log tag and changes no state.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

class AgreeErrorListener implements Response.ErrorListener
{
	final MocaMessageHandler handler;

	AgreeErrorListener(MocaMessageHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		Log.d(MocaWebFragment.getLogTag(), "error:" + error.toString());
	}
}
