/*
 * Handles the user-membership update response. It parses data.sync_list with Gson into the
 * fragment's syncList and then sends message 9 to the fragment's refresh handler. That message
 * makes the handler write the returned sequence numbers into the local DB.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateUserMemberListener implements Response.Listener<JSONObject> {
	final CardMemberShipFragment clickListener2;

	public UpdateUserMemberListener(CardMemberShipFragment clickListener22) {
		this.clickListener2 = clickListener22;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleUpdateResponse(response);
	}

	public void handleUpdateResponse(JSONObject ret) {
		Log.d(CardMemberShipFragment.getLogTag(this.clickListener2), "res:" + ret.toString());
		try {
			String retcode = ret.getString("retcode");
			String retmsg = ret.getString("retmsg");
			JSONObject data = ret.getJSONObject("data");
			JSONArray sync_list = data.getJSONArray("sync_list");
			// The anonymous-style TypeToken supplies the generic type ArrayList<Sync_list>.
			// Without it, Gson could not know what element type to build.
			this.clickListener2.syncList = (ArrayList) new Gson().fromJson(sync_list.toString(), new UserMemberSyncListTypeToken(this).getType());
		} catch (Exception e) {
			Log.d(CardMemberShipFragment.getLogTag(this.clickListener2), "UpdateUserMember : Exception " + e);
		}
		// If parsing fails, syncList keeps whatever value it had before. An earlier non-null list
		// therefore still sends message 9.
		if (this.clickListener2.syncList != null) {
			this.clickListener2.refreshHandler.sendEmptyMessage(9);
		}
	}
}
