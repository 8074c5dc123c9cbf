/*
 * On click, signals the dialog's notify handler, which is separate from the handler the confirm
 * listener uses, with an empty what-0 message, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.BcPayCancelDialog;

public class BcPayCancelSendListener implements View.OnClickListener
{
    final BcPayCancelDialog dialog;

    public BcPayCancelSendListener( BcPayCancelDialog inDialog )
    {
        dialog = inDialog;
    }

    @Override
    public void onClick(View v)
    {
        if (BcPayCancelDialog.getNotifyHandler(dialog) != null)
        {
            BcPayCancelDialog.getNotifyHandler(dialog).sendEmptyMessage(0);
        }
        BcPayCancelDialog.getDialog(dialog).dismiss();
    }
}
