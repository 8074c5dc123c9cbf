/*
 * On the delete-card reply, logs it and starts an API data sync. DeleteCardSyncListener then
 * closes the progress and notifies the fragment when the sync completes.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class DeleteCardListener implements Listener {

final CardCreditFragment fragment;

	public DeleteCardListener(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}

	public void handleResponse(JSONObject response) {

		Log.d(CardCreditFragment.getLogTag(), "res:" + response.toString());

		try {
			new Gson();
			// retcode and retmsg are read but not checked, and an exception is only logged, so the
			// sync below runs whatever the reply says.
			response.getString("retcode");
			response.getString("retmsg");

		} catch (Exception e) {
			Log.d(CardCreditFragment.getLogTag(), "[DeleteCard] Exception " + e);
		}

		DataSyncManager sync = DataSyncManager.getInstance(CardCreditFragment.getAppContext(fragment), new DeleteCardSyncListener(this));
		sync.loadApiDataSync();
	}
}
