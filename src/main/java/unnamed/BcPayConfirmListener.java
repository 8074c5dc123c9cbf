/*
 * Confirm click for a BcPayDialog: passes the dialog's message object as obj with what 0 to its
 * handler, if present, and dismisses the dialog whether or not a handler exists.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.manager.BcPayDialog;

public class BcPayConfirmListener implements View.OnClickListener
{
    final BcPayDialog dialog;

    public BcPayConfirmListener(BcPayDialog inDialog)
    {
        this.dialog = inDialog;
    }

    @Override
    public void onClick(View v)
    {
        if (BcPayDialog.getHandler(dialog) != null)
        {
            Message msg = BcPayDialog.getHandler(dialog).obtainMessage();
            msg.what = 0;
            msg.obj = BcPayDialog.getMessageObject(dialog);
            BcPayDialog.getHandler(dialog).sendMessage(msg);
        }
        BcPayDialog.getDialog(dialog).dismiss();
    }
}
