package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

/**
 * Click handler that starts mobile card payment over NFC. It asks Func.settingNfc with mode 0
 * whether NFC is ready; if not, it shows a confirm dialog whose confirm handler calls settingNfc
 * with mode 1. If NFC is ready and the device runs KitKat or later with HCE supported, it opens
 * ClipBcWebViewActivity with this listener's UID. Otherwise it shows an alert for the unsupported
 * Android version or missing HCE.
 */
public class CardUseNfcClickListener implements View.OnClickListener
{
    final MocaPopupCardUseDialog cardUseDialog;

    /**
     * Card UID captured at construction and passed on as the UID extra.
     */
    private final String uid;

    public CardUseNfcClickListener (MocaPopupCardUseDialog dialog_, String uid_)
    {
        this.cardUseDialog = dialog_;
        this.uid = uid_;
    }

    @Override
    public void onClick (View v)
    {
        // Casting context to Activity throws ClassCastException if the dialog holds a non-Activity
        // context.
        boolean retFlag = Func.settingNfc ((Activity) this.cardUseDialog.context, 0);
        Log.d ("MocaPopupCardUseDialog", " retFlag : " + retFlag);

        if (!retFlag)
        {
            DialogUtil.confirm ((Activity) this.cardUseDialog.context, R.string.alert_title_notice, R.string.nfc_off_open_settings_confirm, R.string.dialog_action_confirm, new CardUseNfcHandler (this), new OuterNoopHandler (this));
        }
        else
        {
            // The first branch needs both conditions. Reaching the last else means KitKat or later
            // without HCE: for example, API 21 with getHCEserviceYn false gives the HCE alert.
            if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && Func.getHCEserviceYn (this.cardUseDialog.context))
            {
                final Intent intent = new Intent ((Activity) this.cardUseDialog.context, ClipBcWebViewActivity.class);
                intent.putExtra ("UID", this.uid);
                intent.putExtra ("TYPE", 1);
                intent.putExtra ("PATH", 2);
                this.cardUseDialog.context.startActivity (intent);
            }
            else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            {
                DialogUtil.alert (this.cardUseDialog.context, this.cardUseDialog.context.getString (R.string.mobile_card_pay_unsupported_android_version));
            }
            else
            {
                DialogUtil.alert (this.cardUseDialog.context, this.cardUseDialog.context.getString (R.string.mobile_card_pay_hce_unsupported));
            }
        }
    }
}
