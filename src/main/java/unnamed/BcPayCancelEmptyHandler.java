/*
 * Handler for the dialog's other button: it ignores its message, so choosing that button triggers
 * no action here.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class BcPayCancelEmptyHandler extends Handler {
    final BcPayCancelClickListener parent;

    BcPayCancelEmptyHandler(BcPayCancelClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
