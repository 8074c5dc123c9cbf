/*
 * On click, posts an empty what-0 message to the BcPayDialog's notify handler when it exists, then
 * dismisses the dialog regardless.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.BcPayDialog;

public class BcPaySendListener implements View.OnClickListener
{
    final BcPayDialog dialog;

    public BcPaySendListener( BcPayDialog inDialog )
    {
        dialog = inDialog;
    }

    @Override
    public void onClick(View v)
    {
        if (BcPayDialog.getNotifyHandler(dialog) != null)
        {
            BcPayDialog.getNotifyHandler(dialog).sendEmptyMessage(0);
        }
        BcPayDialog.getDialog(dialog).dismiss();
    }
}
