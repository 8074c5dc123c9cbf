/*
 * Click handler that decides how card use proceeds. If the password utility reports the given
 * password in use, it sets the shared static flag and opens MocaActivity with extras naming this
 * dialog as the parent fragment. Otherwise it resets the dialog's use state and count to 0 and
 * calls setCardUseOk directly.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;

public class CardUseMticClickListener implements View.OnClickListener
{
    final MocaPopupCardUseDialog cardUseDialog;

    public CardUseMticClickListener (MocaPopupCardUseDialog dialog_)
    {
        this.cardUseDialog = dialog_;
    }

    @Override
    public void onClick (View v)
    {
        if (MocaMticUtil.getInstance (this.cardUseDialog.context).isUsingMaticPassword (this.cardUseDialog.context, "0000"))
        {
            // The flag is a static field, so it stays set for any code that reads it after this
            // click until something resets it.
            MocaMticConstants.MTIC_CURRENT_PASSWORD_TYPE_IS_MTIC = true;
            Intent intent4 = new Intent (this.cardUseDialog.context, MocaActivity.class);
            intent4.putExtra ("FLAG", 1002);
            intent4.putExtra ("INTENT_KEY_PWD_ACTIONTYPE", 400);
            intent4.putExtra ("INTENT_KEY_PWD_PARENT_FRAGMENT", MocaPopupCardUseDialog.class.getSimpleName ());
            this.cardUseDialog.context.startActivity (intent4);
        }
        else
        {
            // State and count are both zeroed before setCardUseOk, so it runs with a state of 0
            // and a count of 0.
            MocaPopupCardUseDialog.setCardUseState (this.cardUseDialog, 0);
            MocaPopupCardUseDialog.setCardUseCount (this.cardUseDialog, 0);
            MocaPopupCardUseDialog.setCardUseOk (this.cardUseDialog);
        }
    }
}
