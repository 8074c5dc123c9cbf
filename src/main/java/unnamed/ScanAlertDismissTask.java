/*
 * Runnable that clears the scan activity's current alert reference and then finishes the activity.
 */
package unnamed;

import com.kt.nfc.mgr.scan.TrafficCardScanActivity;

public class ScanAlertDismissTask implements Runnable {
	final TrafficCardScanActivity activity;
	
	public ScanAlertDismissTask(TrafficCardScanActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.curAlert = null;
		activity.finish();
	}
}
