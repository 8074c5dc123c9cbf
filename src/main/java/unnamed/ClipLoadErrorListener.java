/*
 * Volley error listener for the clip fragment's shop detail request. It only logs the error under
 * the fragment's tag and does not message refreshHandler, so no refresh follows a failure.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLipFragment;
import com.rcm.android.util.Log;

public class ClipLoadErrorListener implements ErrorListener {

final AroundMyCLipFragment fragment;

	public ClipLoadErrorListener(AroundMyCLipFragment aroundMyCLipFragment) {
		fragment = aroundMyCLipFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(fragment.tag, "[LoadMyShopDetail][onErrorResponse] VolleyError " + error);
		
	}

}
