package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.scan.TagWriteActivity;

/**
 * Cancel button on a write dialog: it dismisses the dialog and then finishes the tag-write
 * activity, without clearing the stored alert.
 */
public class WriteCancelListener implements DialogInterface.OnClickListener {

    final TagWriteActivity activity;

    public WriteCancelListener(TagWriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
