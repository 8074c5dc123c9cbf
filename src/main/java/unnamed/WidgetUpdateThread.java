/*
 * A background thread that marks four widget provider classes for update and broadcasts the widget
 * update action under a permission. It then waits one second, resets the password fragment
 * instance with a local CLOSE broadcast if one exists, sends a local KILL broadcast and calls
 * goHome on the activity.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.widget.NewWidgetProvider_2x1;
import com.kt.android.showtouch.widget.NewWidgetProvider_3x1;
import com.kt.android.showtouch.widget.NewWidgetProvider_4x1;
import com.kt.android.showtouch.widget.NewWidgetProvider_5x2;
import com.rcm.android.util.Log;

public class WidgetUpdateThread extends Thread {
	final MocaWidgetConfigActivity activity;

	public WidgetUpdateThread(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Log.d(activity.TAG, "[widgetUpdate][run]");
			// 브로드캐스트 전송
			NewWidgetProvider_2x1.isUpdate = true;
			NewWidgetProvider_3x1.isUpdate = true;
			NewWidgetProvider_4x1.isUpdate = true;
			NewWidgetProvider_5x2.isUpdate = true;
			// The providers' static isUpdate flags are set before the broadcast, so they are
			// already true when it is received.
			Intent updateIntent = new Intent(activity.mMocaConstants.WIDGET_UPDATE_ACTION);
			activity.mContext.sendBroadcast(updateIntent, "com.kt.android.showtouch.MOCA_BROADCAST");
			// sendBroadcast returns at once, so this sleep delays the CLOSE and KILL broadcasts
			// and goHome by one second after the update broadcast.
			Thread.sleep(1000);

			if (MocaMticPasswordFragment.fragment != null) {
				MocaMticPasswordFragment.resetInstance();
				Intent intent = new Intent("CLOSE");
				LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
			}
			Intent killIntent = new Intent("KILL");
			LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(killIntent);
			activity.goHome();

		} catch (Exception e) {
			// The catch block repeats the whole sequence, so whichever step throws, the flags are
			// still set, the broadcasts go out and goHome runs. If the second sleep is
			// interrupted, that is only logged.
			Log.e(activity.TAG, "[widgetUpdate][run] Exception " + e);

			// 브로드캐스트 전송
			NewWidgetProvider_2x1.isUpdate = true;
			NewWidgetProvider_3x1.isUpdate = true;
			NewWidgetProvider_4x1.isUpdate = true;
			NewWidgetProvider_5x2.isUpdate = true;
			Intent updateIntent = new Intent(activity.mMocaConstants.WIDGET_UPDATE_ACTION);
			activity.mContext.sendBroadcast(updateIntent, "com.kt.android.showtouch.MOCA_BROADCAST");
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				Log.e(activity.TAG, "[widgetUpdate] InterruptedException " + e1);
			}

			if (MocaMticPasswordFragment.fragment != null) {
				MocaMticPasswordFragment.resetInstance();
				Intent intent = new Intent("CLOSE");
				LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
			}
			Intent killIntent = new Intent("KILL");
			LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(killIntent);
			activity.goHome();

		}
	}
}
