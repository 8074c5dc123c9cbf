/*
 * Cancel click for PermissionGuideDialog. It sends an empty message with what 1 to the dialog's
 * handler and then dismisses the dialog, so the message is queued before the dialog closes.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.PermissionGuideDialog;

public class PermissionGuideCancelListener implements View.OnClickListener {
    final PermissionGuideDialog dialog;

    public PermissionGuideCancelListener(PermissionGuideDialog paramDialog) {
        dialog = paramDialog;
    }

    public void onClick(View paramView) {
        dialog.handler.sendEmptyMessage(1);
        dialog.dismiss();
    }
}
