/*
 * Sends the registration request again through requestAgain, using the fragment's current
 * registration bean.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;

public class MocaJoinUpdateCallback implements Handler.Callback {
    final MocaJoinFragment fragment;

    public MocaJoinUpdateCallback(MocaJoinFragment mocaJoinFragment) {
        this.fragment = mocaJoinFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        MocaJoinFragment.requestAgain(this.fragment, MocaJoinFragment.getRegBean(this.fragment));
        return false;
    }
}
