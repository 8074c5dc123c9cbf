/*
 * Toggles a coupon's selection when a list row reports a tap. The message bundle carries the
 * coupon ID, its name and the row position. The fragment keeps parallel selections of IDs and
 * names, and the display item at that position gets a check mark or none. The adapter is then told
 * to redraw.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackAddCouponFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

public class MembershipPackAddCouponCallback implements Handler.Callback {
    final MocaMembershipPackAddCouponFragment owner;

    public MembershipPackAddCouponCallback(MocaMembershipPackAddCouponFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (data != null) {
            String cpnId = data.getString("ID");
            String name = data.getString("NAME");
            // getInt gives 0 when POSITION is absent, so a missing position acts on the first row.
            int position = data.getInt("POSITION");

            Log.d("MocaMembershipPackAddCouponFragment", "cpn_id : " + cpnId);
            Log.d("MocaMembershipPackAddCouponFragment", "name : " + name);

            if (cpnId != null) {
                BasicListAdapterBean bean = (BasicListAdapterBean) MocaMembershipPackAddCouponFragment.getDisplayItems(owner).get(position);

                // An already selected coupon has both its ID and its name dropped and its check
                // cleared, which frees a slot under the limit.
                if (MocaMembershipPackAddCouponFragment.containsCoupon(owner, cpnId)) {
                    MocaMembershipPackAddCouponFragment.removeCouponId(owner, cpnId);
                    MocaMembershipPackAddCouponFragment.removeCouponName(owner, name);
                    bean.setAccessoryType(AccessoryType.NONE);
                    MocaMembershipPackAddCouponFragment.getDisplayItems(owner).set(position, bean);
                } else {
                    // At most 10 coupons can be selected. For example, with 10 already chosen, a
                    // new tap shows the alert and returns before the adapter refresh, leaving the
                    // list unchanged.
                    if (MocaMembershipPackAddCouponFragment.getCouponIds(owner).size() < 10) {
                        MocaMembershipPackAddCouponFragment.addCouponId(owner, cpnId);
                        MocaMembershipPackAddCouponFragment.addCouponName(owner, name);
                        bean.setAccessoryType(AccessoryType.CHECK);
                        MocaMembershipPackAddCouponFragment.getDisplayItems(owner).set(position, bean);
                    } else {
                        DialogUtil.alert(owner.getActivity(), owner.getResources().getString(R.string.membership_select_max_two));
                        return false;
                    }
                }
                MocaMembershipPackAddCouponFragment.getAdapter(owner).notifyDataSetChanged();
            }
        }
        return false;
    }
}
