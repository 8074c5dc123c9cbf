/*
 * Forwards a tap on a row of the other-membership coupon list to the fragment's goCoupon, passing
 * the adapter position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;

public class OtherCouponItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.goCoupon(position);
	}

	public OtherCouponItemClickListener(MocaMembershipViewOtherFragment fragment) {
		this.fragment = fragment;
	}

	final MocaMembershipViewOtherFragment fragment;
}
