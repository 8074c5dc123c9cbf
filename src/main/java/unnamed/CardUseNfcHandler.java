package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.util.Func;

/**
 * Confirm-button handler for the NFC prompt. Any message makes it call Func.settingNfc with mode
 * 1, using the dialog context reached through the parent listener's cardUseDialog field.
 */
class CardUseNfcHandler extends Handler
{
    final CardUseNfcClickListener parent;

    CardUseNfcHandler (CardUseNfcClickListener listener)
    {
        this.parent = listener;
    }

    @Override
    public void handleMessage (Message message)
    {
        Func.settingNfc ((Activity) this.parent.cardUseDialog.context, 1);
    }
}
