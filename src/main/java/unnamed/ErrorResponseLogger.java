/*
 * Volley error listener that writes each back-office request error to the debug log under
 * BackOffice.TAG; it neither retries nor rethrows.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.util.BackOffice;
import com.rcm.android.util.Log;

public class ErrorResponseLogger implements ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(BackOffice.TAG, "[send] response error : " + error.toString());

	}
}
