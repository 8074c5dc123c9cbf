/*
 * Confirm handler that sets the allow-back flag to true and dismisses the dialog before calling
 * onBackPressed, so the back handling already sees the flag set.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.newtag.NewTagActivity;

public class NewTagDialogConfirmListener implements DialogInterface.OnClickListener
{
    final NewTagActivity activity;

    public NewTagDialogConfirmListener(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
        NewTagActivity.setAllowBack(this.activity, true);
        param1DialogInterface.dismiss();
        this.activity.onBackPressed();
    }
}
