/*
 * Click listener that only dismisses the BcPayCancelDialog's underlying dialog, sending no message
 * to any handler.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.BcPayCancelDialog;

public class BcPayCancelCloseListener implements View.OnClickListener
{
    final BcPayCancelDialog dialog;

    public BcPayCancelCloseListener( BcPayCancelDialog inDialog )
    {
        dialog = inDialog;
    }

    @Override
    public void onClick(View v)
    {
        BcPayCancelDialog.getDialog(dialog).dismiss();
    }
}
