/*
 * Success callback for the message-2 POST. It logs the reply and then starts the card-load data
 * sync through DataSyncManager. The sync gets a CardLoadSyncListener holding this listener, so the
 * sync's completion can reach the handler and its fragment.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.rcm.android.util.Log;

import org.json.JSONObject;

class CardLoadResponseListener implements Response.Listener<JSONObject>
{
	final MocaMessageHandler handler;

	CardLoadResponseListener(MocaMessageHandler handler)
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

		// -----------------------------------------------
		// DB sync
		// -----------------------------------------------
		DataSyncManager.getInstance(MocaWebFragment.getAppContext(),new CardLoadSyncListener(this)).callMobileCardloadApiDataSync();

	}
}
