package unnamed;

import android.content.DialogInterface;

/**
 * No button of the cancel-install confirmation: it only dismisses the dialog, so the install and
 * the activity both continue.
 */
class DismissListener implements DialogInterface.OnClickListener {
    final ExitConfirmClickListener owner;

    DismissListener(ExitConfirmClickListener _outer) {
        this.owner = _outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
