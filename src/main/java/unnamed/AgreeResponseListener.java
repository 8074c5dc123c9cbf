/*
 * Success callback for the message-0 request from MocaMessageHandler. On any JSON reply it marks
 * the agreement flag in the fragment's constants and sets the application's refresh flag. It then
 * ends the activity held in MocaActivity.mContext with result code 999.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

class AgreeResponseListener implements Response.Listener<JSONObject>
{
	final MocaMessageHandler handler;

	AgreeResponseListener(MocaMessageHandler handler)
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
		// Any successful reply counts here, because the body is only logged and never read before
		// the flags are set.
		MocaWebFragment.getConstants(handler.fragment).giftshowAgree = "Y";
		((GlobalApps) MocaWebFragment.getHostActivity(handler.fragment).getApplicationContext()).isRefreshGiftishop = true;
		((MocaActivity) MocaActivity.mContext).setResult(999);
		((MocaActivity) MocaActivity.mContext).finish();

	}
}
