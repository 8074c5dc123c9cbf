/*
 * Dialog handler that deletes the history entry identified by info.historyId, passing the info's
 * own intent, then calls gotoMain with 1. The delete runs first, so the entry is gone before
 * navigating.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.scan.QRScanInfo;

public class QRScanDeleteHistoryListener
        implements DialogInterface.OnClickListener
{
    QRScanInfo info;

    public QRScanDeleteHistoryListener(QRScanInfo info)
    {
        this.info = info;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        HistoryView.deleteHistory(this.info, this.info.getIntent(), this.info.historyId);
        this.info.gotoMain(1);
    }
}
