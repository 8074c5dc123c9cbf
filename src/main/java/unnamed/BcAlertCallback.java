/*
 * Takes no action on the alert's message. Returning false lets the wrapping Handler's own
 * handleMessage run, and a plain Handler leaves that method empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class BcAlertCallback implements Handler.Callback {
    final IxdeDorItemClickListener listener;

    BcAlertCallback(IxdeDorItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        return false;
    }
}
