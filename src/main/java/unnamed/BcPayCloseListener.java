/*
 * Click listener that dismisses the BcPayDialog's underlying dialog without posting anything to a
 * handler.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.BcPayDialog;

public class BcPayCloseListener implements View.OnClickListener
{
    final BcPayDialog dialog;

    public BcPayCloseListener( BcPayDialog inDialog )
    {
        dialog = inDialog;
    }

    @Override
    public void onClick(View v)
    {
        BcPayDialog.getDialog(dialog).dismiss();
    }
}
