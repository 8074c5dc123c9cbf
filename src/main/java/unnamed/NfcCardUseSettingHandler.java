/*
 * Handler for the set button of NfcCardUseClickListener's NFC confirm dialog. On any message it
 * calls Func.settingNfc with mode 1, casting the owner's dialog context to Activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.util.Func;

class NfcCardUseSettingHandler extends Handler {
    final NfcCardUseClickListener owner;

    NfcCardUseSettingHandler(NfcCardUseClickListener listener) {
        super();
        owner = listener;
    }

    public void handleMessage(Message msg) {
        Func.settingNfc((Activity)owner.dialog.context, 1);
    }
}
