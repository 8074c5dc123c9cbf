/*
 * The dismiss listener that ActionBarRightClickListener sets on the share dialog. Its onDismiss is
 * empty, so the dialog stays stored on the activity.
 */
package unnamed;

import android.content.DialogInterface;

class ShareDialogDismissListener implements DialogInterface.OnDismissListener{
    final ActionBarRightClickListener owner;

    ShareDialogDismissListener(ActionBarRightClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
    
}
