/*
 * Retry handler that dismisses the dialog, clears curAlert, then restarts tag detection. Clearing
 * comes first, so detection starts with no alert recorded.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.scan.TagScanActivity;

public class TagScanRetryDialogListener implements DialogInterface.OnClickListener
{
    final TagScanActivity activity;

    public TagScanRetryDialogListener(TagScanActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
        param1DialogInterface.dismiss();
        this.activity.curAlert = null;
        this.activity.startTagDetecting();
    }
}
