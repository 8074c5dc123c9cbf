/*
 * A Volley error listener that only closes the progress dialog. The error is neither logged nor
 * shown, and no other activity state changes.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.util.DialogUtil;

public class ProgressErrorListener implements ErrorListener {
	final MocaWidgetConfigActivity activity;

	public ProgressErrorListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.closeProgress();
	}
}
