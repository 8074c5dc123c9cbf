/*
 * Ends the join screen by broadcasting JOIN_DESTROY and finishing the host activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;

public class MocaJoinFinishCallback implements Handler.Callback {
    final MocaJoinFragment fragment;

    public MocaJoinFinishCallback(MocaJoinFragment mocaJoinFragment) {
        this.fragment = mocaJoinFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Activity act = this.fragment.getActivity();
        // A detached fragment has no activity, and in that case the message is dropped with no
        // broadcast sent.
        if (act != null) {
            JoinFragmentManager.getInstance(act).sendBroadCast("JOIN_DESTROY");
            act.finish();
        }
        return false;
    }
}
