package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

/**
 * Leaving with unsaved edits was confirmed: the edits are dropped and the screen closes.
 */
public class ExitConfirmPositiveCallback implements Handler.Callback {
	final MocaWidgetConfigActivity activity;

	public ExitConfirmPositiveCallback(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.goHome();
		return false;
	}
}
