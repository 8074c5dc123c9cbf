/*
 * Handles a successful token response by logging its retcode and retmsg fields, then sending empty
 * message 0 to the web view activity's handler.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class ClipBcSendTokenListener implements com.android.volley.Response.Listener {
	final ClipBcWebViewActivity activity;

	public ClipBcSendTokenListener(ClipBcWebViewActivity act)
	{
		this.activity = act;
	}

	@Override
	public void onResponse(final Object paramObject)
	{
		// The response must be a JSONObject; any other type throws ClassCastException here, before
		// handleTokenResponse runs.
		this.handleTokenResponse((JSONObject) paramObject);
	}

	public void handleTokenResponse(final JSONObject jsonObject)
	{
		try {
			// A missing field makes getString throw, and the catch below only logs it.
			Log.d(ClipBcWebViewActivity.class.getSimpleName(), "[sendToken] retcode:" + jsonObject.getString("retcode") + " retmsg:" + jsonObject.getString("retmsg"));
		}
		catch (Exception e) {
			Log.e(ClipBcWebViewActivity.class.getSimpleName(), "[sendToken] Exception " + e);
		}

		// Sent outside the try, so code 0 goes out even when the fields could not be read.
		this.activity.handler.sendEmptyMessage(0);
	}
}
