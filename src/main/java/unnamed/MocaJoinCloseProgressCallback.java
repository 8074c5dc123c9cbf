/*
 * A Handler callback that closes the shared progress dialog. It returns false, so the Handler's
 * own handleMessage still runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MocaJoinCloseProgressCallback implements Handler.Callback {
    final MocaJoinFragment fragment;

    public MocaJoinCloseProgressCallback(MocaJoinFragment mocaJoinFragment) {
        this.fragment = mocaJoinFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        DialogUtil.closeProgress();
        return false;
    }
}
