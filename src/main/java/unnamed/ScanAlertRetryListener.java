/*
 * Dialog button handler that dismisses the alert, clears the activity's alert reference and
 * restarts tag detection, so the new scan starts with no alert held.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.scan.TrafficCardScanActivity;

public class ScanAlertRetryListener implements DialogInterface.OnClickListener {

	final TrafficCardScanActivity activity;
	
	public ScanAlertRetryListener(TrafficCardScanActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.curAlert = null;
		activity.startTagDetecting();
	}
}
