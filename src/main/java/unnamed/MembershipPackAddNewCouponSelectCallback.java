/*
 * Starts a coupon download when a row in the new-coupon list is tapped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddNewCouponFragment;
import com.rcm.android.util.Log;

public class MembershipPackAddNewCouponSelectCallback implements Handler.Callback {
    final MocaMembershipPackAddNewCouponFragment owner;

    public MembershipPackAddNewCouponSelectCallback(MocaMembershipPackAddNewCouponFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (data != null) {
            String cpnId = data.getString("ID");
            String name = data.getString("NAME");
            // The row position is stored on the fragment before the download request starts for
            // that coupon ID. A missing POSITION stores 0, and a null bundle skips everything.
            MocaMembershipPackAddNewCouponFragment.setPosition(owner, data.getInt("POSITION"));

            Log.d("MocaMembershipPackAddNewCouponFragment", "cpn_id : " + cpnId);
            Log.d("MocaMembershipPackAddNewCouponFragment", "name : " + name);

            MocaMembershipPackAddNewCouponFragment.triggerCpnDownApi(owner, cpnId);
        }

        return false;
    }
}
