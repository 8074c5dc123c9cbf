/*
 * Confirm click for PermissionGuideDialog. It sends an empty message with what 0 to the dialog's
 * handler and then dismisses the dialog; the cancel listener sends 1 instead.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.PermissionGuideDialog;

public class PermissionGuideConfirmListener implements View.OnClickListener {
    final PermissionGuideDialog dialog;

    public PermissionGuideConfirmListener(PermissionGuideDialog paramDialog) {
        dialog = paramDialog;
    }

    public void onClick(View paramView) {
        dialog.handler.sendEmptyMessage(0);
        dialog.dismiss();
    }
}
