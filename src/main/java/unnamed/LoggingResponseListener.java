/*
 * Volley success listener that writes the JSON response to the debug log under the search screen's
 * tag and changes no state; the stored fragment reference is not read.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.rcm.android.util.Log;

import org.json.JSONObject;

/**
 * Response listener that only logs the response.
 */
public class LoggingResponseListener implements Response.Listener<JSONObject> {
	public LoggingResponseListener(CardCreditNewSearch par) {
		this.search = par;
	}
	
	final CardCreditNewSearch search;
	
	@Override
	public void onResponse(JSONObject val)
	{
		this.logResponse(val);
	}
	
	public void logResponse(JSONObject val)
	{
		Log.d(CardCreditNewSearch.getLogTag(), "ret:" + val.toString());
	}
}
