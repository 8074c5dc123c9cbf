/*
 * Success callback for the membership DELETE request; it reads retcode and retmsg, discards both
 * and swallows any exception, so the reply changes no state and the owner field is not read.
 */
package unnamed;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class SelfMembSuccessListener implements Listener {

	final SelfMembResponseListener owner;

	SelfMembSuccessListener(SelfMembResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object result) {
		JSONObject response = (JSONObject) result;
		checkRetcode(response);
	}

	public void checkRetcode(JSONObject response) {
		try {
			response.getString("retcode");
			response.getString("retmsg");

		} catch (Exception e) {
		}
	}
}
