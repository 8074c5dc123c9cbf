/*
 * Dialog button handler that ignores which button was pressed and runs Util.nfcCheck against the
 * scan main activity. It does not dismiss the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.scan.ScanMainActivity;

public class ScanMainNfcCheckListener implements DialogInterface.OnClickListener
{
    final ScanMainActivity activity;

    public ScanMainNfcCheckListener(ScanMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
        Util.nfcCheck(activity);
    }
}
