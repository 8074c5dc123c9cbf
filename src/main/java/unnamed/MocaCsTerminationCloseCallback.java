/*
 * A Handler callback that closes the shared progress dialog. It returns false, so the Handler's
 * own handleMessage still runs afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaCsTerminationFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MocaCsTerminationCloseCallback implements Handler.Callback {
    final MocaCsTerminationFragment fragment;

    public MocaCsTerminationCloseCallback(MocaCsTerminationFragment mocaCsTerminationFragment) {
        this.fragment = mocaCsTerminationFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        DialogUtil.closeProgress();
        return false;
    }
}
