/*
 * Advances the scan progress bar from elapsed time. Once the full interval has passed it stops
 * detection and calls checkRetry; otherwise it calls calculateProgressBar again.
 */
package unnamed;

import com.kt.nfc.mgr.scan.TagScanActivity;

public class TagScanProgressRunnable implements Runnable
{
    final TagScanActivity activity;

    public TagScanProgressRunnable(TagScanActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!TagScanActivity.isStopped(activity)) {
            int progress;
            long elapsed = System.currentTimeMillis() - TagScanActivity.getStartTime(activity);
            // Percent of the interval elapsed: with a 10000 ms interval, 2500 ms gives 25, and the
            // text below shows whole seconds, here 2.
            progress = (int)(elapsed * 100L / TagScanActivity.getInterval(activity));
            TagScanActivity.getProgress(activity).setPos(progress);
            TagScanActivity.getPercentText(activity).setText(Long.toString(elapsed / 1000L));
            if (progress >= 100) {
                activity.stopTagDetecting();
                activity.checkRetry();
                return;
            }
            activity.calculateProgressBar();
        }
    }
}
