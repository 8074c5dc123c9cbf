/*
 * Handles a failed token request by logging the Volley error and sending empty message 1 to the
 * web view activity's handler.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.rcm.android.util.Log;

public class ClipBcSendTokenErrorListener implements com.android.volley.Response.ErrorListener {
	final ClipBcWebViewActivity activity;

	public ClipBcSendTokenErrorListener(ClipBcWebViewActivity act)
	{
		this.activity = act;
	}

	@Override
	public void onErrorResponse(final VolleyError paramVolleyError)
	{
		Log.d(ClipBcWebViewActivity.class.getSimpleName(), "[sendToken][onErrorResponse] VolleyError " + paramVolleyError);

		// Only the message code reaches the handler; the error itself is not passed on.
		this.activity.handler.sendEmptyMessage(1);
	}
}
