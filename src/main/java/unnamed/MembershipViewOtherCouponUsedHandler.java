/*
 * Handler that finds one coupon by its idx in the fragment's coupon adapter, marks it as type 1
 * and redraws the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;

public class MembershipViewOtherCouponUsedHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// Linear search in which only the first match changes. If no item matches, nothing
		// changes, but the list is still refreshed.
		for (int i = 0; i < MocaMembershipViewOtherFragment.getCouponAdapter(fragment).mItems.size(); i++) {
			if (MocaMembershipViewOtherFragment.getCouponAdapter(fragment).mItems.get(i).mIdx.equals(idx)) {
				MocaMembershipViewOtherFragment.getCouponAdapter(fragment).mItems.get(i).mType = 1;
				break;
			}
		}
		MocaMembershipViewOtherFragment.getCouponAdapter(fragment).notifyDataSetChanged();
	}

	public MembershipViewOtherCouponUsedHandler(final MocaMembershipViewOtherFragment fragment, final String idx) {
		super();
		this.fragment = fragment;
		this.idx = idx;
	}

	final MocaMembershipViewOtherFragment fragment;
	private final String idx;

}
