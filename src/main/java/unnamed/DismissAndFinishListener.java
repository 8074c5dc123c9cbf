package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Dialog button that dismisses its dialog and then finishes the scan-info activity, so the dialog
 * is gone before the activity closes.
 */
public class DismissAndFinishListener implements DialogInterface.OnClickListener {

    final TagScanInfoActivity activity;

    public DismissAndFinishListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
