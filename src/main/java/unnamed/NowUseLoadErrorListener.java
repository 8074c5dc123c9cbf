/*
 * On a failed now-use request, logs the error and still posts message 1, so the fragment shows the
 * view with whatever detailBean already held.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.BaseAroundFragment;
import com.rcm.android.util.Log;

public class NowUseLoadErrorListener implements ErrorListener {

final BaseAroundFragment fragment;

	public NowUseLoadErrorListener(BaseAroundFragment baseAroundFragment) {
		fragment = baseAroundFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(BaseAroundFragment.getClassTag(), "[NowUseLoad][onErrorResponse] VolleyError " + error);
		fragment.loadHandler.sendEmptyMessage(1);
	}

}
