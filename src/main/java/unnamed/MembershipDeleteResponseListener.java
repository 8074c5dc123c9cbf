/*
 * Receives the membership delete response, logs the whole JSON body, and reads retcode and retmsg.
 * If either key is missing, the resulting exception is caught and logged.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class MembershipDeleteResponseListener implements Response.Listener<JSONObject> {
	/*
	 * Attribute
	 */
	final CardMemberShipFragment fragment;

	/*
	 * Constructor
	 */

	public  MembershipDeleteResponseListener(final CardMemberShipFragment fragment){ this.fragment = fragment; }

	/*
	 * Implement Method
	 */
	@Override
	public void onResponse(JSONObject response) { parseDeleteResponse(response); }

	public void parseDeleteResponse(JSONObject response){
		// The full body is logged before any key is read, so it is visible even when parsing
		// fails.
		Log.d(CardMemberShipFragment.getLogTag(fragment), "res:" + response.toString());

		try{
			String retcode = response.getString("retcode");
			String retmsg = response.getString("retmsg");

		}catch (Exception e){ Log.e(CardMemberShipFragment.getLogTag(fragment), "[deleteOtherMemb][onResponse] Exception" + e); }
	}
}
