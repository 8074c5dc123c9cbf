/*
 * On a group collapse, clears that group's open flag in the third tab's adapter items, then
 * refreshes the list and recomputes its height.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab3Fragment;
import com.rcm.android.util.CommonUtil;

public class CouponDetailTab3GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final CouponDetailTab3Fragment fragment;

	public CouponDetailTab3GroupCollapseListener(CouponDetailTab3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		// Only the item whose index equals groupPosition is changed; a position past the end
		// matches nothing.
		for(int i =0; i < fragment.adapter.mItems.size(); i++) {
			if(i == groupPosition)
				fragment.adapter.mItems.get(i).mIsOpen = false;
		}

		fragment.adapter.notifyDataSetChanged();
		// The height is recomputed after the adapter refresh, so the list is measured with the
		// collapsed child rows.
		CommonUtil.setListViewHeightBasedOnChildren(fragment.listView);
	}

}
