/*
 * A Handler callback that calls goHome on the widget config activity for any message. Returning
 * false lets the Handler's own handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

public class GoHomeHandler implements Handler.Callback {
	final MocaWidgetConfigActivity activity;

	public GoHomeHandler(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.goHome();
		return false;
	}
}
