package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

/**
 * Leaving was cancelled: the screen stays with its edits.
 */
public class ExitConfirmCancelCallback implements Handler.Callback {
	final MocaWidgetConfigActivity activity;

	public ExitConfirmCancelCallback(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
