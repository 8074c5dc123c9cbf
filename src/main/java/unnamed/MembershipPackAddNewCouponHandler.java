/*
 * Handles the coupon-list screen's load result on the thread this Handler was created on. Message
 * 0 closes the progress dialog and then asks the fragment to display its coupon list; other codes
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddNewCouponFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MembershipPackAddNewCouponHandler extends Handler{
    final MocaMembershipPackAddNewCouponFragment owner;

    public MembershipPackAddNewCouponHandler(MocaMembershipPackAddNewCouponFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0:
                DialogUtil.closeProgress();
                owner.displayCpnList();
                break;
            default:
                break;
        }
    }
}
