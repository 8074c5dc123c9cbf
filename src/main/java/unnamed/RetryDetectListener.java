package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.scan.TagWriteActivity;

/**
 * Retry button for tag detection: it dismisses the dialog, clears the stored alert, and restarts
 * detection on the same write activity.
 */
public class RetryDetectListener implements DialogInterface.OnClickListener {

    final TagWriteActivity activity;

    public RetryDetectListener(TagWriteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TagWriteActivity.setCurAlert(activity, null);
        activity.startTagDetecting();
    }

}
