package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handler owned by a CardUseNfcClickListener whose handleMessage is empty, so every message is
 * ignored.
 */
class OuterNoopHandler extends Handler {
    final CardUseNfcClickListener owner;

    OuterNoopHandler(CardUseNfcClickListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void handleMessage(Message msg) {

        // Noop
    }
}
