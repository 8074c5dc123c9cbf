/*
 * A Volley error callback for the my-card request. It logs the error message and closes the
 * progress dialog, leaving the activity's card list unchanged.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class MyCardErrorListener implements ErrorListener {
	final MocaWidgetConfigActivity activity;

	public MyCardErrorListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(activity.TAG, "[loadMyCardGet][onErrorResponse] error = " + error.getMessage());
		DialogUtil.closeProgress();
	}
}
