/*
 * On a group expand, sets that group's open flag in the third tab's adapter items, then refreshes
 * the list and resizes it to fit the shown rows.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab3Fragment;
import com.rcm.android.util.CommonUtil;

//아코디언 listView 펼치기
public class CouponDetailTab3GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final CouponDetailTab3Fragment fragment;

	public CouponDetailTab3GroupExpandListener(CouponDetailTab3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Only the item at groupPosition is flagged; the other items keep their current flags.
		for(int i =0; i < fragment.adapter.mItems.size(); i++) {
			if(i == groupPosition)
				fragment.adapter.mItems.get(i).mIsOpen = true;
		}
		
		fragment.adapter.notifyDataSetChanged();
		// Resizing comes after notifyDataSetChanged so the height counts the newly shown child
		// rows.
		CommonUtil.setListViewHeightBasedOnChildren(fragment.listView);
	}

}
