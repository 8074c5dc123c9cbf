/*
 * Volley success listener that only logs the returned JSON under the CardCreditPictureFragment
 * tag. It makes no change to the fragment or its UI.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.newcard.CardCreditPictureFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class ResponseLogListener implements Response.Listener<JSONObject> {
	final CardCreditPictureFragment fragment;

	public ResponseLogListener(CardCreditPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		logResponse(response);
	}

	public void logResponse(JSONObject ret)
	{
		Log.d("CardCreditPictureFragment", "ret:" + ret.toString()); 
	}
}
