/*
 * Confirm button for deleting a scanned entry: it removes the activity's history record for its
 * historyId, then returns to the main screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.scan.TagScanInfoActivity;

public class DeleteHistoryListener implements DialogInterface.OnClickListener {

    final TagScanInfoActivity activity;

    public DeleteHistoryListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HistoryView.deleteHistory(activity, activity.getIntent(), activity.historyId);
        // The tab index comes from the launching intent's "gototab" extra, and is 1 when that
        // extra is absent.
        activity.gotoMain(activity.getIntent().getIntExtra("gototab", 1));
    }

}
