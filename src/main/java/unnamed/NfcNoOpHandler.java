package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Negative-button handler for the NFC confirm dialog. It does nothing, so the dialog just closes.
 */
class NfcNoOpHandler extends Handler {
    final NfcCardUseClickListener owner;

    NfcNoOpHandler(NfcCardUseClickListener paramNfcCardUseClickListener) {
        super();
        owner = paramNfcCardUseClickListener;
    }

    public void handleMessage(Message msg) {}
}
