/*
 * Success callback for the message-1 POST: it sets the sync bean's ixdedor agreement field to "Y",
 * then returns RESULT_OK from the activity and finishes it.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

class IxdeDorResponseListener implements Response.Listener<JSONObject>
{
	final MocaMessageHandler handler;

	IxdeDorResponseListener(MocaMessageHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onResponse(JSONObject response)
	{
		handleResponse(response);
	}

	public void handleResponse(JSONObject response)
	{
		Log.d(MocaWebFragment.getLogTag(), "response:" + response.toString());
		
		GlobalApps.sync_bean.setAgr_ixdedor_yn("Y");

		// Precondition: getAppContext must return an Activity at this point, since the result is
		// cast to one.
		android.app.Activity activity = ((android.app.Activity) MocaWebFragment.getAppContext());
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
