/*
 * Handler for the negative button of HceCardUseClickListener's NFC confirm dialog. Its empty
 * handleMessage means that choice triggers nothing here.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class HceNoOpHandler extends Handler {
    final HceCardUseClickListener owner;

    HceNoOpHandler(HceCardUseClickListener paramHceCardUseClickListener) {
        super();
        owner = paramHceCardUseClickListener;
    }

    public void handleMessage(Message msg) {}
}
