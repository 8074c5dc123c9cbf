/*
 * Handles a failed my-branch request by logging the error and scheduling a delayed retry message
 * on the notification's handler.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.widget_notification.WidgetNotification;
import com.rcm.android.util.Log;

public class MyBranchErrorListener implements Response.ErrorListener {

	final WidgetNotification notification;

	public MyBranchErrorListener(WidgetNotification widgetNotification) {
		notification = widgetNotification;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		try {
			Log.d(WidgetNotification.getTag(),
					"[getMyBranch][onErrorResponse] VolleyError "
							+ error.toString());
			// The message has what 0 and carries the context as obj. It is sent 10000 ms (10 s)
			// later, the same retry that MyBranchListener uses for a non-OK retcode.
			Message msg = WidgetNotification.getHandler(notification).obtainMessage(0,
					WidgetNotification.getContext(notification));
			WidgetNotification.getHandler(notification).sendMessageDelayed(msg, 10000L);
		} catch (Exception e) {
		}
	}

}
