/*
 * A Handler that ignores every message. AddOtherHandler passes it as the alert callback where no
 * follow-up is needed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class EmptyHandler extends Handler {

    final AddOtherHandler handler;

    EmptyHandler(AddOtherHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
