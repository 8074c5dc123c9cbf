/*
 * A Volley error callback for the my-shop request. It closes the progress dialog and then calls
 * goHome without showing any list.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.util.DialogUtil;

public class MyShopErrorListener implements ErrorListener {
	final MocaWidgetConfigActivity activity;

	public MyShopErrorListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.closeProgress();
		activity.goHome();
	}
}
