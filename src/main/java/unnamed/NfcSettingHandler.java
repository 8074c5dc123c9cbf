/*
 * Handler used as the confirm action of the NFC prompt in MocaCardUseClickListener; any message
 * calls Func.settingNfc with mode 1 on the dialog's activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.util.Func;

class NfcSettingHandler extends Handler {
    final MocaCardUseClickListener owner;

    NfcSettingHandler(MocaCardUseClickListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void handleMessage(Message msg) {

        Func.settingNfc( (Activity) owner.dialog.context, 1);
    }
}
