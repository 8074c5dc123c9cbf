/*
 * Click listener that resets a card-use dialog: it sets the dialog's step to 0 through a static
 * setter and then calls showStep on that same dialog.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;

public class CardUseResetClickListener implements View.OnClickListener
{
    final MocaPopupCardUseDialog dialog;

    public CardUseResetClickListener(MocaPopupCardUseDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        MocaPopupCardUseDialog.setStep(dialog, 0);
        MocaPopupCardUseDialog.showStep(dialog);
    }
}
