/*
 * Runnable that clears the scan activity's current alert reference, without dismissing or
 * finishing anything.
 */
package unnamed;

import com.kt.nfc.mgr.scan.TrafficCardScanActivity;

public class ScanAlertClearTask implements Runnable {
	final TrafficCardScanActivity activity;
	
	public ScanAlertClearTask(TrafficCardScanActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.curAlert = null;
	}
}
