/*
 * Handles the string reply tied to the fragment's agree-phone dialog. Progress is closed first,
 * whatever the outcome. A retcode equal to the string OK posts message 10 to resultHandler,
 * dismisses the dialog and shows the disagree toast; any other retcode, or a parse failure, shows
 * the network error toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DismissResponseListener implements Listener<String> {

	final AroundDetailTab1Fragment fragment;

	public DismissResponseListener(AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		handleDismissResult(response);
	}

	public void handleDismissResult(String response) {
		Log.d( "hbc", "response : " + response.toString() );
		
		DialogUtil.closeProgress();
		
		try {
			JSONObject jsonObject = new JSONObject( response.toString() );
			
			// get returns an Object, so equals matches only a string OK; a missing retcode throws
			// JSONException and lands in the catch.
			if (jsonObject.get( "retcode" ).equals( "OK" ) ) {
					fragment.resultHandler.sendEmptyMessage(10);

					AroundDetailTab1Fragment.getAgreePhoneDialog(fragment).dismiss();
					Toast.makeText( fragment.activityContext, R.string.disagree_msg, Toast.LENGTH_SHORT).show();
				
			} else {
				// 에러
				Toast.makeText( fragment.activityContext, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
			}

		} catch ( JSONException e) {
			Toast.makeText( fragment.activityContext, R.string.network_error_msg,  Toast.LENGTH_SHORT).show();

			Log.e( AroundDetailTab1Fragment.TAG, "[onResponse] JSONException " + e );

		}
	}
}
