/*
 * Volley success callback for deleting another membership: it logs the raw JSON, then reads
 * retcode and retmsg from it.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.membership.MocaMobileCardEditFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class DeleteOtherMembResponseListener implements Response.Listener<JSONObject> {

	public DeleteOtherMembResponseListener(MocaMobileCardEditFragment fragment) {
		this.fragment = fragment;
	}

	final MocaMobileCardEditFragment fragment;

	@Override
	public void onResponse(JSONObject response) {
		parseDeleteResponse(response);
	}

	public void parseDeleteResponse(JSONObject response) {
		Log.d("MocaMobileCardEditFragment", "res:" + response.toString());

		// getString throws when either key is missing; the exception is caught and logged, so a
		// malformed response goes no further.
		try {
			response.getString("retcode");
			response.getString("retmsg");
		} catch (Exception e) {
			Log.e("MocaMobileCardEditFragment", "[DeleteOtherMemb][onResponse] Exception " + e);
		}
	}
}
