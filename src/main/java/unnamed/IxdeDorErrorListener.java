/*
 * Volley error callback for the message-1 POST from MocaMessageHandler; it only logs, so the
 * agreement field stays unset and the activity stays open.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

class IxdeDorErrorListener implements Response.ErrorListener
{
	final MocaMessageHandler handler;

	IxdeDorErrorListener(MocaMessageHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		Log.d(MocaWebFragment.getLogTag(), "error:" + error.toString());
	}
}
