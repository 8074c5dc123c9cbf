/*
 * Closes the shared progress dialog whenever a message arrives; returning false lets the Handler's
 * own handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipInfoFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MembershipInfoProgressHandler implements Handler.Callback {
    final MocaMembershipInfoFragment owner;
    public MembershipInfoProgressHandler(MocaMembershipInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        DialogUtil.closeProgress();
        return false;
    }
}
