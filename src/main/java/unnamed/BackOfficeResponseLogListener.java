/*
 * Volley string listener that writes each successful back-office response to the debug log under
 * BackOffice.TAG and does nothing else.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.util.BackOffice;
import com.rcm.android.util.Log;

public class BackOfficeResponseLogListener implements Listener<String> {

	@Override
	public void onResponse(String response) {
		logResponse(response);
	}

	public void logResponse(String response) {
		Log.d(BackOffice.TAG, "[send] response : " + response.toString());
	}		
}
