/*
 * Volley error handler for the dismiss request: it closes the progress dialog, logs the error and
 * shows the network error toast, leaving the agree-phone dialog open and the fragment's loading
 * flag untouched.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class DismissErrorListener implements ErrorListener {

	final AroundDetailTab1Fragment fragment;

	public DismissErrorListener(AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.closeProgress();

		Log.d( "hbc", "error : " + error.toString() );

		Toast.makeText( fragment.activityContext, R.string.network_error_msg,  Toast.LENGTH_SHORT).show();
	}
}
