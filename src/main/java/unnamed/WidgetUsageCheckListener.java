/*
 * A click handler for the top notification-widget checkbox. It applies the checked state to the
 * activity, or on older platform versions unchecks the box and shows a message dialog instead.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.manager.MocaDialog;

public class WidgetUsageCheckListener implements OnClickListener {
	final MocaWidgetConfigActivity activity;

	public WidgetUsageCheckListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Below API level 17 the box is forced back to unchecked and the status is set to false,
		// whatever the user chose.
		if (Build.VERSION.SDK_INT < 17) {
			activity.chk_top_widget_usage.setChecked(false);
			activity.setNotificationWidgetStatus(false);
			MocaDialog mDialog = new MocaDialog(activity.mContext);
			mDialog.setMessage(R.string.dialog_notification_widget_message);
			mDialog.setActionButton(R.string.ok, activity.dummyHandler);
			mDialog.show();
		} else {
			activity.isUseNotiWidget = activity.chk_top_widget_usage.isChecked();
			// Any pending mSendRunnable is removed before the new status is applied, so an earlier
			// queued post does not run after this change.
			activity.mSendHandler.removeCallbacks(activity.mSendRunnable);
			activity.setNotificationWidgetStatus(activity.isUseNotiWidget);
		}
	}
}
