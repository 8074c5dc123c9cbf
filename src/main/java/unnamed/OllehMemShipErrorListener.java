/*
 * Volley error listener for membership requests that logs the error message and closes the
 * progress dialog. The caller's OllehMemShipListener is not notified on this path.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.manager.OllehMemShipManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class OllehMemShipErrorListener implements Response.ErrorListener {

	final OllehMemShipManager manager;
	
	public OllehMemShipErrorListener(OllehMemShipManager olleh) {
    	manager = olleh;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
        // A null error message is appended as the text "null".
        Log.d(OllehMemShipManager.getTag(), (new StringBuilder("error : ")).append(error.getMessage()).toString());

        DialogUtil.closeProgress();
	}

}
