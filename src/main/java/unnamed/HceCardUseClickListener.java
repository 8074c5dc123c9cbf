/*
 * Click listener that opens ClipBcWebViewActivity for the card uid with TYPE 1 and PATH 2, after
 * checking NFC and HCE support. If settingNfc with mode 0 returns false, it shows a confirm dialog
 * whose set button runs HceSettingHandler and whose other button runs HceNoOpHandler. With NFC on,
 * the launch also needs API level 19 or higher and getHCEserviceYn to be true; otherwise an alert
 * is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class HceCardUseClickListener implements View.OnClickListener {
    final MocaPopupMyBenefitDialog dialog;
    private final String uid;

    public HceCardUseClickListener(MocaPopupMyBenefitDialog paramDialog, String paramString) {
        dialog = paramDialog;
        uid = paramString;
    }

    public void onClick(View paramView) {
        // dialog.context is cast to Activity here and below, so the dialog must hold an Activity
        // context or the click throws ClassCastException.
        boolean bool = Func.settingNfc((Activity)dialog.context, 0);
        Log.d("MocaPopupCardUseDialog", " retFlag : " + bool);
        if (!bool) {
            DialogUtil.confirm((Activity)dialog.context, R.string.confirm_title_gps_setting,
                                    R.string.message_no_nfc, R.string.set,
                                    new HceSettingHandler(this), new HceNoOpHandler(this));
        } else if ((Build.VERSION.SDK_INT >= 19) && (Func.getHCEserviceYn(dialog.context))) {
            Intent i = new Intent((Activity)dialog.context, ClipBcWebViewActivity.class);
            i.putExtra("UID", uid);
            i.putExtra("TYPE", 1);
            i.putExtra("PATH", 2);
            dialog.context.startActivity(i);
        } else if (Build.VERSION.SDK_INT < 19) {
            DialogUtil.alert(dialog.context, dialog.context.getString(R.string.word_hce_alert_msg_1));
        } else {
            DialogUtil.alert(dialog.context, dialog.context.getString(R.string.word_hce_alert_msg_2));
        }
    }
}
