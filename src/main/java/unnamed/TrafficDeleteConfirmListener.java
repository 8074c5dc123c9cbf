package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.history.HistoryView;

/**
 * OK action of the transit-card delete confirmation: it removes the history entry for the
 * activity's historyId, then opens the main screen on tab 1.
 */
class TrafficDeleteConfirmListener implements DialogInterface.OnClickListener {
    final TrafficDeleteClickListener owner;

    TrafficDeleteConfirmListener(TrafficDeleteClickListener _outer) {
        this.owner = _outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HistoryView.deleteHistory(owner.activity, owner.activity.getIntent(), owner.activity.historyId);
        owner.activity.gotoMain(1);
    }
}
