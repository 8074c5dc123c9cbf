/*
 * Runs when the dialog it is attached to is dismissed and checks the global widget-access flag. If
 * the flag is set, it clears the flag and sends local "CLOSE" then "KILL" broadcasts through the
 * fragment's context. When the flag is already false, only the debug logs run.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment;
import com.rcm.android.util.Log;

public class MticDetailDismissListener implements
		DialogInterface.OnDismissListener {

	final MocaMticDetailFragment fragment;

	public MticDetailDismissListener(MocaMticDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		Log.d(MocaMticDetailFragment.getLogTag(fragment),
				"[newWidgetBarcode][requestPaymentMTic] pop up dismissed !!!!!!!!!!!!!!");
		Log.d(MocaMticDetailFragment.getLogTag(fragment),
				"[newWidgetBarcode][requestPaymentMTic] GlobalApps.isAcessWidget = "
						+ GlobalApps.isAccessWidget);
		if (GlobalApps.isAccessWidget) {
			// The flag is cleared before broadcasting, so a later dismissal does not send the
			// broadcasts again.
			GlobalApps.isAccessWidget = false;
			// Both broadcasts stay inside the app process. Receivers must register with
			// LocalBroadcastManager for these exact action strings to get them.
			Intent closeIntent = new Intent("CLOSE");
			LocalBroadcastManager.getInstance(
					MocaMticDetailFragment.getFragmentContext(fragment))
					.sendBroadcast(closeIntent);
			Intent killIntent = new Intent("KILL");
			LocalBroadcastManager.getInstance(
					MocaMticDetailFragment.getFragmentContext(fragment))
					.sendBroadcast(killIntent);
		}
	}
}
