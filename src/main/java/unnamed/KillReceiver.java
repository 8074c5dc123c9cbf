/*
 * A broadcast receiver that logs the call and finishes the widget config activity it holds.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.rcm.android.util.Log;

public class KillReceiver extends BroadcastReceiver {
	final MocaWidgetConfigActivity activity;

	public KillReceiver(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(activity.TAG, "[killReceiver][onReceive] called");
		// The isFinishing check skips a second finish call when the activity is already closing,
		// for example if the broadcast arrives twice.
		if (!activity.isFinishing())
			activity.finish();
	}
}
