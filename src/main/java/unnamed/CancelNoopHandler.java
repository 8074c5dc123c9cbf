/*
 * Handler given as the cancel action of the NFC confirm dialog in MocaCardUseClickListener; it
 * ignores every message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CancelNoopHandler extends Handler {
    final MocaCardUseClickListener owner;

    CancelNoopHandler(MocaCardUseClickListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void handleMessage(Message msg) {

        // Noop
    }
}
