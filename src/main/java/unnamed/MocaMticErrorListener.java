/*
 * Handles a failed mtic API request by logging the Volley error under the API's tag; it stores no
 * result code and runs no parsing.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.mtic.MocaMticApi;
import com.rcm.android.util.Log;

public class MocaMticErrorListener implements com.android.volley.Response.ErrorListener {
	final MocaMticApi api;

	public MocaMticErrorListener(final MocaMticApi api)
	{
		this.api = api;
	}

	@Override
	public void onErrorResponse(final VolleyError paramVolleyError)
	{
		Log.d(MocaMticApi.getTag(api), "[mtic_api]error1:" + paramVolleyError.toString());
	}

}
