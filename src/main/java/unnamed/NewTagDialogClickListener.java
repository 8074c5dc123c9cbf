/*
 * Dialog button handler that sets the activity's allow-back flag to false and dismisses the
 * dialog, leaving the activity open. The confirm listener sets the flag true instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagDialogClickListener implements DialogInterface.OnClickListener
{
    final NewTagActivity activity;

    public NewTagDialogClickListener(NewTagActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        NewTagActivity.setAllowBack(this.activity, false);
        paramDialogInterface.dismiss();
    }
}
