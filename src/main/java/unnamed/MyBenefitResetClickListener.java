/*
 * Click listener that returns the my-benefit dialog's mtic view to step 0 through the dialog's
 * static showMticStepFor.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;

public class MyBenefitResetClickListener implements View.OnClickListener
{
    final MocaPopupMyBenefitDialog dialog;

    public MyBenefitResetClickListener(MocaPopupMyBenefitDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // Back to step 0 (barcode).
        MocaPopupMyBenefitDialog.showMticStepFor(dialog, 0);
    }
}
