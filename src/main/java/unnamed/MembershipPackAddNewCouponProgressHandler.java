/*
 * Closes the shared progress dialog on any message and returns false, which lets the Handler
 * holding this callback run its own handleMessage as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddNewCouponFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MembershipPackAddNewCouponProgressHandler implements Handler.Callback {
    final MocaMembershipPackAddNewCouponFragment owner;
    public  MembershipPackAddNewCouponProgressHandler(MocaMembershipPackAddNewCouponFragment owner) {
        this.owner = owner;
    }
    @Override
    public boolean handleMessage(Message msg) {
        DialogUtil.closeProgress();
        return false;
    }
}
