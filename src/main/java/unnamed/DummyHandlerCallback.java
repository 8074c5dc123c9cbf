package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

/**
 * OK of a notice dialog that needs no follow-up.
 */
public class DummyHandlerCallback implements Handler.Callback {
	final MocaWidgetConfigActivity activity;

	public DummyHandlerCallback(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
