/*
 * Volley JSON response listener for the My BC fragment; logResponse only writes each response to
 * the debug log and leaves the fragment unchanged.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class MyBcResponseListener implements Response.Listener<JSONObject> {
	
	final CardCreditMyBCFragment fragment;
	
	
	public MyBcResponseListener(CardCreditMyBCFragment fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void onResponse(JSONObject response) {
		logResponse(response);
	}
	
	public void logResponse(JSONObject response) {
		Log.d(CardCreditMyBCFragment.getClassTag(), "ret:" + response.toString());
	}
}
