/*
 * Click listener that only closes the BcPayDialog's underlying dialog; no handler receives a
 * message.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.BcPayDialog;

public class BcPayDismissListener implements View.OnClickListener
{
    final BcPayDialog dialog;

    public BcPayDismissListener( BcPayDialog inDialog )
    {
        dialog = inDialog;
    }

    @Override
    public void onClick(View v)
    {
        BcPayDialog.getDialog(dialog).dismiss();
    }
}
