/*
 * On any message it builds a result handler and a kill handler bound to this callback, and queues
 * the kill handler, which ends the Loading activity and the process. Returning false lets the
 * handler's own handleMessage still run.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.Loading;

public class RootCheckHandlerCallback implements Handler.Callback {
    final Loading activity;

    public RootCheckHandlerCallback(Loading activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message arg0) {
        final Handler handler2 = new RootCheckResultHandler(this);

        final Handler killTimeoutHandler = new RootCheckKillHandler(this);

        // kill the app after one second
        killTimeoutHandler.sendEmptyMessageDelayed(0, 1 * 1000);

        return false;
    }
}
