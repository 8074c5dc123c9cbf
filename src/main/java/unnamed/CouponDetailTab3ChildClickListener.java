/*
 * Child-click listener for the third coupon detail tab's expandable list that takes no action on a
 * click.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab3Fragment;

public class CouponDetailTab3ChildClickListener implements ExpandableListView.OnChildClickListener {
	final CouponDetailTab3Fragment fragment;

	public CouponDetailTab3ChildClickListener(CouponDetailTab3Fragment fragment) {
		this.fragment = fragment;
	}
	

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Returning false leaves the click unconsumed, so the ExpandableListView goes on with its
		// own default handling.
		return false;
	}
}
