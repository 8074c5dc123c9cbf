/*
 * Volley error handler for the card log request: it logs the error, closes the progress dialog and
 * clears the fragment's loading flag, which it reaches through the chain CardLogRequestListener to
 * CardRegistResponseListener to fragment.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

class CardLogErrorListener implements ErrorListener {

	final CardLogRequestListener parent;

	CardLogErrorListener(final CardLogRequestListener parent) {
		this.parent = parent;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(AroundDetailTab1Fragment.TAG, "error2:" + error.toString());
		DialogUtil.closeProgress();
		AroundDetailTab1Fragment.setLoading( this.parent.parent.fragment, false );
		return;
	}

}
