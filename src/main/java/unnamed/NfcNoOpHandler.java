/*
 * Handler with an empty handleMessage, so every message is a no-op. It is built holding a
 * reference to its NfcCardUseClickListener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class NfcNoOpHandler extends Handler {
    final NfcCardUseClickListener owner;

    NfcNoOpHandler(NfcCardUseClickListener listener) {
        super();
        owner = listener;
    }

    public void handleMessage(Message msg) {}
}
