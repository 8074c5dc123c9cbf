/*
 * On click, sends what code 0 with the dialog's message object to the dialog's handler when one is
 * set, then dismisses the BcPayCancelDialog in either case.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.manager.BcPayCancelDialog;

public class BcPayCancelConfirmListener implements View.OnClickListener
{
    final BcPayCancelDialog dialog;

    public BcPayCancelConfirmListener( BcPayCancelDialog inDialog )
    {
        dialog = inDialog;
    }

    @Override
    public void onClick(View v)
    {
        if (BcPayCancelDialog.getHandler(dialog) != null)
        {
            // obtainMessage takes a pooled Message that is already targeted at this handler.
            Message msg = BcPayCancelDialog.getHandler(dialog).obtainMessage();
            msg.what = 0;
            msg.obj = BcPayCancelDialog.getMessageObject(dialog);
            BcPayCancelDialog.getHandler(dialog).sendMessage(msg);
        }
        BcPayCancelDialog.getDialog(dialog).dismiss();
    }
}
