package unnamed;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.scan.TagWriteActivity;

/**
 * Runnable that advances the tag-detection progress bar, and stops detection and offers a retry
 * once the timeout is reached. It does nothing once a tag has been detected.
 */
public class WriteProgressRunnable implements Runnable {

    final TagWriteActivity activity;

    public WriteProgressRunnable(TagWriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!TagWriteActivity.isDetected(activity)) {
            // Progress is elapsed time as a percentage of the timeout; for example, 2500 ms
            // elapsed of 10000 ms gives 25. The timeout must be nonzero, or the long division
            // throws.
            int progress = (int) ((System.currentTimeMillis() - TagWriteActivity.getStartTime(activity)) * 100 / TagWriteActivity.getTimeoutMillis(activity));
            TagWriteActivity.getProgressBar(activity).setPos(progress);
            if (progress >= 100) {
                activity.stopTagDetecting();
                activity.checkRetry(R.string.eTagTimeout);
            } else {
                // Below 100, calculateProgressBar is called again so the bar keeps updating.
                activity.calculateProgressBar();
            }
        }
    }

}
