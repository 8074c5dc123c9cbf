/*
 * Runnable that only sets the write activity's stored current alert to null; it neither dismisses
 * a dialog nor finishes the activity.
 */
package unnamed;

import com.kt.nfc.mgr.scan.TagWriteActivity;

public class ClearDialogRunnable implements Runnable {

    final TagWriteActivity activity;

    public ClearDialogRunnable(TagWriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        TagWriteActivity.setCurAlert(activity, null);
    }

}
