/*
 * Click handler for a coupon row's button. It reads the row position stored in the view tag under
 * coupon_list_position and acts on that adapter item.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.CouponAllListData;
import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;

public class OtherCouponClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		int position = (Integer) view.getTag(R.id.coupon_list_position);
		CouponAllListData item = MocaMembershipViewOtherFragment.getCouponAdapter(fragment).mItems.get(position);

		// type 2: coupon already saved, show its barcode
		if (item.mType == 2) {
			fragment.goCouponBarcodePop(item.mIdx, item.mUrl, item.mTitle, item.mDates);
		} else {
			// Any type other than 2 asks the user to confirm saving the coupon by its idx.
			MocaMembershipViewOtherFragment.confirmSaveCouponFor(fragment, item.mIdx);
		}
	}

	public OtherCouponClickListener(MocaMembershipViewOtherFragment fragment) {
		this.fragment = fragment;
	}

	final MocaMembershipViewOtherFragment fragment;
}
