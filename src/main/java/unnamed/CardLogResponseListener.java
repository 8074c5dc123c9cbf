/*
 * Success handler for the card log request, and the last step of the registration, sync and log
 * chain: the response is only logged, then the progress dialog is closed and the fragment's
 * loading flag cleared.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

class CardLogResponseListener implements Listener<JSONObject> {

	final CardLogRequestListener parent;

	CardLogResponseListener(final CardLogRequestListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleLogResponse(response);
	}

	public void handleLogResponse(JSONObject response) {
		Log.d(AroundDetailTab1Fragment.TAG, "ret:" + response.toString());
		DialogUtil.closeProgress();
		AroundDetailTab1Fragment.setLoading(this.parent.parent.fragment, false);
		return;
	}

}
