/*
 * A Handler callback that resets data through Func.resetData and then starts the activity's
 * widgetUpdate, so the reset completes first. Returning false lets the Handler's own handleMessage
 * run too.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.util.Func;

public class WidgetResetHandler implements Handler.Callback {
	final MocaWidgetConfigActivity activity;

	public WidgetResetHandler(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Func.resetData(activity.mContext);
		activity.widgetUpdate.start();
		return false;
	}
}
