/*
 * Volley error callback for the message-2 POST from MocaMessageHandler; it only logs, so the web
 * view hidden by that message stays hidden.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

class CardLoadErrorListener implements Response.ErrorListener
{
	final MocaMessageHandler handler;

	CardLoadErrorListener(MocaMessageHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		Log.d(MocaWebFragment.getLogTag(), "error:" + error.toString());
	}
}
