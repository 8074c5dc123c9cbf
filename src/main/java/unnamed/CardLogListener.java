/*
 * Volley success listener that only logs the server's JSON reply; onResponse casts the untyped
 * response and hands it to handleResponse.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class CardLogListener implements Listener {

final CardCreditFragment fragment;


	public CardLogListener(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
	}

	@Override
	public void onResponse(Object response) {
		// A response of any other type makes this cast throw ClassCastException.
		JSONObject jstr = (JSONObject)response;
		handleResponse(jstr);
	}
	
	public void handleResponse(JSONObject response) {
		Log.d(CardCreditFragment.getLogTag(), "ret:"+response.toString());
	}

}
