/*
 * Handles the Volley success response for a card delete. It logs the raw JSON, reads retcode and
 * retmsg, and then starts a full DataSyncManager API sync with a DeleteCardSyncListener, so local
 * data is reloaded after the delete.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardCreditPictureFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class DeleteCardResponseListener implements Response.Listener<JSONObject> {
	final CardCreditPictureFragment fragment;

	public DeleteCardResponseListener(CardCreditPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject ret)
	{
		Log.d("CardCreditPictureFragment","res:"+ret.toString());

		try {
			Gson gs = new Gson();
			// getString throws JSONException when a key is missing. The catch below logs the error
			// and lets the method carry on.
			String retcode = ret.getString("retcode");
			String retmsg = ret.getString("retmsg");
		} catch (Exception e) {
			Log.d("CardCreditPictureFragment","error json1:"+e.toString());
		}

		// The sync runs whether or not the parsing above succeeded, so even a malformed response
		// still triggers a data reload.
		DataSyncManager sync = DataSyncManager.getInstance(this.fragment.getActivity(), new DeleteCardSyncListener(this));
		sync.loadApiDataSync();
	}
}
