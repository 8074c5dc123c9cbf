/*
 * Reorders the membership edit list when a drag-sort drop happens. It moves the dragged item to
 * its new index and refreshes the fragment's adapter.
 */
package unnamed;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipEditFragment;
import com.mobeta.android.dslv.DragSortListView.DropListener;

public class MembershipDropListener implements DropListener {

	final MocaMainMembershipEditFragment fragment;
	
	public MembershipDropListener(MocaMainMembershipEditFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void drop(int from, int to) {
		// Dropping on the original spot changes nothing. For example, [A,B,C] with drop(0,2)
		// removes A to give [B,C], then inserts at index 2 to give [B,C,A].
		if (from != to) {
		    MembershipListBean item = (MembershipListBean) MocaMainMembershipEditFragment.getMembershipItems(fragment).get(from);
		    MocaMainMembershipEditFragment.getMembershipItems(fragment).remove(item);
		    MocaMainMembershipEditFragment.getMembershipItems(fragment).add(to, item);
		    MocaMainMembershipEditFragment.getListAdapter(fragment).notifyDataSetChanged();
		}
		
	}

}
