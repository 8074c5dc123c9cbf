/*
 * Click listener for using a card from the card-use dialog. It first asks Func.settingNfc with
 * mode 0 whether NFC is ready; if not, it shows a confirm dialog whose positive handler is
 * NfcSettingHandler and whose negative handler does nothing. Once NFC is ready, the Android
 * version and getHCEserviceYn pick one of three outcomes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class MocaCardUseClickListener implements View.OnClickListener {

    final MocaPopupCardUseDialog dialog;
    /**
     * Passed unchanged to ClipBcWebViewActivity as the UID extra.
     */
    private final String uid;

    public MocaCardUseClickListener(MocaPopupCardUseDialog dialog, String uid)
    {
        this.dialog = dialog;
        this.uid = uid;
    }




    public void onClick(View view)
    {
        // dialog.context is cast to Activity here and in the confirm call, so it must be an
        // Activity.
        boolean retFlag = Func.settingNfc((Activity) dialog.context, 0);
        Log.d("MocaPopupCardUseDialog", " retFlag : " + retFlag);


        if(retFlag == false)
        {
            DialogUtil.confirm( (Activity)dialog.context, R.string.basic, R.string.atp_err_use_nfc_msg, R.string.popup_show_setting, new NfcSettingHandler(this)   , new CancelNoopHandler(this));
            return;
        }

        // API 19 or later with the flag true opens ClipBcWebViewActivity with TYPE 1 and PATH 2;
        // below 19 shows a version alert; 19 or later with the flag false shows a not-supported
        // alert.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Func.getHCEserviceYn(dialog.context))
        {
            Intent intent = new Intent((Activity)dialog.context, ClipBcWebViewActivity.class);
            intent.putExtra("UID", uid);
            intent.putExtra("TYPE", 1);
            intent.putExtra("PATH", 2);
            dialog.context.startActivity(intent);
        }
        else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            DialogUtil.alert(dialog.context, dialog.context.getString(R.string.atp_err_use_android_ver));
        }
        else
        {
            DialogUtil.alert(dialog.context, dialog.context.getString(R.string.atp_err_use_not_supported));
        }
    }
}
