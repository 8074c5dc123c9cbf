/*
 * Click listener that opens ClipBcWebViewActivity for the card uid with TYPE 1 once
 * Func.settingNfc with mode 0 reports true. When it reports false, a confirm dialog with
 * confirm_title_gps_setting and message_no_nfc is shown instead. Unlike HceCardUseClickListener,
 * it checks neither the API level nor the HCE service.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class NfcCardUseClickListener implements View.OnClickListener {
    final MocaPopupMyBenefitDialog dialog;
    private final String uid;

    public NfcCardUseClickListener(MocaPopupMyBenefitDialog benefitDialog, String cardUid) {
        dialog = benefitDialog;
        uid = cardUid;
    }

    public void onClick(View view) {
        // The cast requires the dialog to hold an Activity context, and the Intent below needs the
        // same.
        boolean nfcEnabled = Func.settingNfc((Activity)dialog.context, 0);
        Log.d("MocaPopupCardUseDialog", " retFlag : " + nfcEnabled);

        if (!nfcEnabled) {
            // The "set" button runs NfcCardUseSettingHandler, which calls settingNfc with 1. The other
            // button runs NfcNoOpHandler, which does nothing.
            DialogUtil.confirm((Activity)dialog.context, R.string.confirm_title_gps_setting,
                                    R.string.message_no_nfc, R.string.set, new NfcCardUseSettingHandler(this),
                                    new NfcNoOpHandler(this));
        } else {
            Intent intent = new Intent((Activity)dialog.context, ClipBcWebViewActivity.class);
            intent.putExtra("UID", uid);
            intent.putExtra("TYPE", 1);
            // PATH 1 sets this entry apart from HceCardUseClickListener, which sends PATH 2 with
            // the same UID and TYPE extras.
            intent.putExtra("PATH", 1);

            dialog.context.startActivity(intent);
        }
    }
}
