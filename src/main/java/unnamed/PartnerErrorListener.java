/*
 * Volley error handler that logs the error under the hbc tag and shows the network error toast,
 * leaving the progress dialog and the fragment's loading flag as they are.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.rcm.android.util.Log;

public class PartnerErrorListener implements ErrorListener {

	final AroundDetailTab1Fragment fragment;

	public PartnerErrorListener(AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("hbc", "error : " + error.toString());
		Toast.makeText( fragment.activityContext, R.string.network_error_msg,  Toast.LENGTH_SHORT).show();
		return;
	}
	
}
