/*
 * Reorders the fragment's card list after a drag-sort drop: the bean at the source index is taken
 * out and reinserted at the target index, then the edit adapter is told to redraw.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileManageFragment;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.Log;

public class CardMobileManageDropListener implements DragSortListView.DropListener {
	final CardMobileManageFragment fragment;

	public CardMobileManageDropListener(final CardMobileManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void drop(final int from, final int to) {
		// Equal indices mean the row was dropped where it started, so the list is left alone and
		// no redraw happens.
		if (from != to) {
			Log.d("CardMobileManageFragment", " drop from : " + from + " to : " + to);
			final MobileCardListBean item = (MobileCardListBean) CardMobileManageFragment.getBeanList(fragment).get(from);
			// Removing first shifts every later index down by one, so add(to, item) lands at the
			// target. For example, from 1 and to 3 on [A,B,C,D] gives [A,C,D] and then [A,C,D,B].
			CardMobileManageFragment.getBeanList(fragment).remove(item);
			CardMobileManageFragment.getBeanList(fragment).add(to, item);
			CardMobileManageFragment.getEditAdapter(fragment).notifyDataSetChanged();
		}
	}

}
