/*
 * Yes button of the cancel-install confirmation: it aborts the running install with the localized
 * cancelled message, then finishes the scan-info activity reached through the owning exit
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.scan.TagScanInfoActivity;

class ConfirmFinishListener implements DialogInterface.OnClickListener {
    final ExitConfirmClickListener owner;

    ConfirmFinishListener(ExitConfirmClickListener _outer) {
        this.owner = _outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TagScanInfoActivity.abortInstallFor(owner.activity, owner.activity.getString(R.string.msg_cancelled_app_install));
        owner.activity.finish();
    }
}
