/*
 * Runnable that first clears the write activity's stored current alert, then finishes that
 * activity, so no dialog reference outlives it.
 */
package unnamed;

import com.kt.nfc.mgr.scan.TagWriteActivity;

public class ClearDialogAndFinishRunnable implements Runnable {

    final TagWriteActivity activity;

    public ClearDialogAndFinishRunnable(TagWriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        TagWriteActivity.setCurAlert(activity, null);
        activity.finish();
    }

}
