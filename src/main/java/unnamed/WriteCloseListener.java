package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.scan.TagWriteActivity;

/**
 * Close button on a write dialog: it dismisses the dialog and finishes the tag-write activity, the
 * same steps as cancel.
 */
public class WriteCloseListener implements DialogInterface.OnClickListener {

    final TagWriteActivity activity;

    public WriteCloseListener(TagWriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
