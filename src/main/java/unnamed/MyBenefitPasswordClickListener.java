/*
 * Click listener that starts the password path for the my-benefit dialog. When
 * isUsingMaticPassword returns true it sets MTIC_CURRENT_PASSWORD_TYPE_IS_MTIC and opens
 * MocaActivity with flag 1002, action type 400 and this dialog's simple class name as parent;
 * otherwise it shows page 0 and step 0 of the dialog's own mtic view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;

public class MyBenefitPasswordClickListener implements View.OnClickListener
{
    final MocaPopupMyBenefitDialog dialog;

    public MyBenefitPasswordClickListener(MocaPopupMyBenefitDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        //클립비밀번호 사용중이면
        if (MocaMticUtil.getInstance(dialog.context).isUsingMaticPassword(dialog.context, "0000"))
        {
            // The static flag is set before the activity starts, so it is already true when the
            // activity runs.
            MocaMticConstants.MTIC_CURRENT_PASSWORD_TYPE_IS_MTIC = true;
            Intent intent = new Intent(dialog.context, MocaActivity.class);
            intent.putExtra("FLAG", 1002);
            intent.putExtra("INTENT_KEY_PWD_ACTIONTYPE", 400);
            intent.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT" , MocaPopupMyBenefitDialog.class.getSimpleName() );
            dialog.context.startActivity(intent);
        }
        else
        {
            // Page is set before step, both to 0.
            MocaPopupMyBenefitDialog.showMticPageFor(dialog, 0);
            MocaPopupMyBenefitDialog.showMticStepFor(dialog, 0);
        }
    }
}
