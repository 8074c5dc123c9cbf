/*
 * A Handler for the join fragment that logs every message code and acts only on code 99.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.rcm.android.util.Log;

public class MocaJoinHandler extends Handler {
    final MocaJoinFragment fragment;

    public MocaJoinHandler(MocaJoinFragment mocaJoinFragment) {
        this.fragment = mocaJoinFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d(MocaJoinFragment.getTag(this.fragment), " >>>>>>>>>> mHandler " + msg.what);
        switch (msg.what) {
            // Code 99 is the one MocaJoinSyncCompleteListener sends while a join is in progress,
            // and it leads to onSyncMessage.
            case 99:
                MocaJoinFragment.onSyncMessage(this.fragment);
                return;
            default:
                return;
        }
    }
}
