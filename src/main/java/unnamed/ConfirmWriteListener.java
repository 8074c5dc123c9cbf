/*
 * Dialog button that lets a write go ahead on a tag that already holds data: it dismisses the
 * dialog, clears the stored alert, and marks the empty-tag check as skipped.
 */
package unnamed;

import android.content.DialogInterface;
import android.nfc.tech.Ndef;

import com.kt.nfc.mgr.scan.TagWriteActivity;

public class ConfirmWriteListener implements DialogInterface.OnClickListener {

    final TagWriteActivity activity;
    private final Ndef ndef;

    public ConfirmWriteListener(TagWriteActivity activity, Ndef ndef) {
        super();
        this.activity = activity;
        this.ndef = ndef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TagWriteActivity.setCurAlert(activity, null);
        TagWriteActivity.setEmptyCheckSkipped(activity, true);
        // The write starts only when checkTagSize accepts this Ndef; if it refuses, the listener
        // does nothing more.
        if (activity.checkTagSize(ndef)) activity.doWrite(ndef);
    }
}
