/*
 * A Runnable that shows or hides the notification widget depending on isUseNotiWidget. It reads
 * the flag when it runs, not when it is posted, so the latest value set on the activity wins.
 */
package unnamed;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.widget_notification.WidgetNotification;
import com.rcm.android.util.Log;

public class WidgetNotificationRunnable implements Runnable {
	final MocaWidgetConfigActivity activity;

	public WidgetNotificationRunnable(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.d(activity.TAG, "[mSendRunnable][run] isUseNotiWidget = " + activity.isUseNotiWidget);
		if (activity.isUseNotiWidget)
			WidgetNotification.showWidgetFromUI(activity.getApplicationContext());
		else
			WidgetNotification.hideWidgetFromUI(activity.getApplicationContext());
	}
}
