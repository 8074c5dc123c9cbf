/*
 * Runnable that updates the scan progress bar and the seconds text while the activity is not
 * stopped. At 100 percent it stops detection and calls checkRetry; otherwise it calls
 * calculateProgressBar again.
 */
package unnamed;

import com.kt.nfc.mgr.scan.TrafficCardScanActivity;

public class ScanProgressTask implements Runnable {
	final TrafficCardScanActivity activity;
	
	public ScanProgressTask(TrafficCardScanActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if(!TrafficCardScanActivity.getStopped(activity)) {
			long remainTime = System.currentTimeMillis() - TrafficCardScanActivity.getStartTime(activity);
			// Example: with a 20000 ms timeout and 5000 ms since start, 5000*100/20000 gives 25,
			// and the text shows 5.
			int i = (int)((remainTime * 100L) / TrafficCardScanActivity.getTimeoutMillis(activity));
			TrafficCardScanActivity.getProgressBar(activity).setPos(i);
			TrafficCardScanActivity.getPercentText(activity).setText(Long.toString(remainTime / 1000L));
			if(i >= 100) {
				activity.stopTagDetecting();
				activity.checkRetry();
			} else {
				activity.calculateProgressBar();
			}
		}
	}
}
