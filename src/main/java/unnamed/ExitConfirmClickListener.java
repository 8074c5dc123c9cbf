package unnamed;

import android.view.View;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Exit button handler. While an install is running, it asks whether to cancel the install;
 * otherwise it closes the activity.
 */
public class ExitConfirmClickListener implements View.OnClickListener {

    final TagScanInfoActivity activity;

    public ExitConfirmClickListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TagScanInfoActivity.isInstalling(activity)) {
            // confirm cancel
            Util.alert(activity, null, activity.getString(R.string.confirm_cancel_install), activity.getString(R.string.nfc_yes), new ConfirmFinishListener(this), activity.getString(R.string.no),
                    new DismissListener(this));
        } else {
            activity.finish();
        }
    }

}
