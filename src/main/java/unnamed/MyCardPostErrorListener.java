package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class MyCardPostErrorListener implements ErrorListener {
	final MocaWidgetConfigActivity activity;

	public MyCardPostErrorListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(activity.TAG, "[loadMyCardPost][onErrorResponse] error = " + error.getMessage());
		DialogUtil.closeProgress();
	}
}
