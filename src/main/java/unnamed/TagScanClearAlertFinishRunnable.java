/*
 * Clears the activity's curAlert reference before finishing, so nothing still points at the alert
 * once the activity closes.
 */
package unnamed;

import com.kt.nfc.mgr.scan.TagScanActivity;

public class TagScanClearAlertFinishRunnable implements Runnable
{
    final TagScanActivity activity;

    public TagScanClearAlertFinishRunnable(TagScanActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.curAlert = null;
        this.activity.finish();
    }
}
