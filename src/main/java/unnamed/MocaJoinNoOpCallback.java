/*
 * A Handler callback that does nothing. Returning false lets the Handler's own handleMessage
 * process the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;

public class MocaJoinNoOpCallback implements Handler.Callback {
    final MocaJoinFragment fragment;

    public MocaJoinNoOpCallback(MocaJoinFragment mocaJoinFragment) {
        this.fragment = mocaJoinFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
