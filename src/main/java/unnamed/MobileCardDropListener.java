/*
 * Reorders the fragment's membership list when an item is dropped in the drag-sort list, then
 * refreshes the adapter.
 */
package unnamed;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.fragment.membership.MocaMobileCardEditFragment;
import com.mobeta.android.dslv.DragSortListView;

public class MobileCardDropListener implements DragSortListView.DropListener {
	@Override
	public void drop(int from, int to) {
		if (from != to) {
			MembershipListBean item = (MembershipListBean) MocaMobileCardEditFragment.getMembershipItems(fragment).get(from);
			// Removal shifts later items down, so add(to) lands at the drop index: moving from 1
			// to 3 on [A,B,C,D] gives [A,C,D,B].
			MocaMobileCardEditFragment.getMembershipItems(fragment).remove(item);
			MocaMobileCardEditFragment.getMembershipItems(fragment).add(to, item);
			MocaMobileCardEditFragment.getListAdapter(fragment).notifyDataSetChanged();
		}
	}

	public MobileCardDropListener(MocaMobileCardEditFragment fragment) {
		this.fragment = fragment;
	}

	final MocaMobileCardEditFragment fragment;
}
