/*
 * Click listener whose only action is dismissing the BcPayCancelDialog; no handler is notified,
 * unlike the confirm and send listeners.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.BcPayCancelDialog;

public class BcPayCancelDismissListener implements View.OnClickListener
{
    final BcPayCancelDialog dialog;

    public BcPayCancelDismissListener( BcPayCancelDialog inDialog )
    {
        this.dialog = inDialog;
    }

    @Override
    public void onClick(View v)
    {
        BcPayCancelDialog.getDialog(dialog).dismiss();
    }
}
