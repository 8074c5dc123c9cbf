/*
 * A Handler callback that closes the shared progress dialog for any message. It returns false, so
 * the Handler's own handleMessage still runs afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddDirectFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class ProgressCloseCallback implements Handler.Callback{

    final MocaMembershipAddDirectFragment fragment;

    public ProgressCloseCallback(MocaMembershipAddDirectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        DialogUtil.closeProgress();
        return false;
    }
}
