/*
 * Only resets curAlert to null, marking that no alert is current, without closing the activity.
 */
package unnamed;

import com.kt.nfc.mgr.scan.TagScanActivity;

public class TagScanClearAlertRunnable implements Runnable
{
    final TagScanActivity activity;

    public TagScanClearAlertRunnable(TagScanActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.curAlert = null;
    }
}
