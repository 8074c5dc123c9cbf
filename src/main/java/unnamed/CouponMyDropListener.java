/*
 * Applies a drag-and-drop reorder from the DragSortListView to the fragment's item list, then
 * refreshes the adapter. A drop back onto the same index changes nothing.
 */
package unnamed;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponMyFragment;
import com.mobeta.android.dslv.DragSortListView.DropListener;

public class CouponMyDropListener implements DropListener {
	final MocaCouponMyFragment fragment;
	public CouponMyDropListener(MocaCouponMyFragment mocaCouponMyFragment) {
		this.fragment = mocaCouponMyFragment;
	}
	@Override
	public void drop(int from, int to) {
		if (from != to) {
			final BasicListAdapterBean item = (BasicListAdapterBean) MocaCouponMyFragment.getItems(fragment).get(from);

			// Removing the item and then inserting it at to moves it. For example, moving from 1
			// to 3 turns [A,B,C,D] into [A,C,D,B].
			MocaCouponMyFragment.getItems(fragment).remove(item);
			MocaCouponMyFragment.getItems(fragment).add(to, item);

			MocaCouponMyFragment.getAdapter(fragment).notifyDataSetChanged();
		}
	}
}
