/*
 * Handles a Volley JSON response for one MembListBean. It parses the new seq from
 * data.selfmemb_list and stores it against the bean's memb id through MembDbAdapter. It then
 * queues a DELETE request keyed by the encrypted customer id and the bean's seq, with
 * SelfMembSuccessListener and SelfMembDeleteErrorListener handling the reply.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.CardBackupManager;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfMembResponseListener implements Listener {
	
	private final MembListBean bean;
	final CardBackupManager manager;

	public SelfMembResponseListener(CardBackupManager manager, MembListBean bean) {
		this.manager = manager;
		this.bean = bean;
	}

	@Override
	public void onResponse(Object jsonObject) {
		// The cast assumes the request produced a JSONObject; any other type throws
		// ClassCastException here.
		onSelfMembResponse((JSONObject) jsonObject);
	}

	public void onSelfMembResponse(JSONObject response) {

		Log.d("CardBackupManager", "res:" + response.toString());

		int seq = 0;

		try {
			// retcode and retmsg are read only to require their presence; a missing key throws
			// JSONException, which skips both the database update and the DELETE.
			response.getString("retcode");
			response.getString("retmsg");

			JSONObject dataObj = response.getJSONObject("data");

			JSONObject jsonSelfMembObj = dataObj.getJSONObject("selfmemb_list");

			seq = Integer.parseInt(jsonSelfMembObj.getString("seq"));

			MembDbAdapter dbHepler = new MembDbAdapter(CardBackupManager.getContext(manager));
			dbHepler.open();
			dbHepler.updateUserMembSeq(seq, bean.getMemb_id());
			dbHepler.close();

			String userid = Func.getEnCustId(CardBackupManager.getContext(manager));

			// The URL uses bean.getSeq(), not the seq parsed above; e.g. userid U and bean seq 5
			// give .../nw_moca/etcmemb/userid/U/seq/5.
			String selfmemb_url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/etcmemb/userid/" + userid + "/seq/"
					+ bean.getSeq();

			Log.d("CardBackupManager", selfmemb_url);

			JsonObjectRequest jsonObjectRequest2 = new JsonObjectRequest(Request.Method.DELETE, selfmemb_url, (JSONObject) null, new SelfMembSuccessListener(this),
					new SelfMembDeleteErrorListener(this));

			MocaVolley.getRequestQueue().add(jsonObjectRequest2);

		} catch (NumberFormatException ne) {
			// A non-numeric seq also ends the method before the database is touched.
			Log.e("CardBackupManager", "[onResponse] NumberFormatException " + ne);
		} catch (JSONException je) {
			Log.e("CardBackupManager", "[onResponse] Exception " + je);
		}
	}
}
