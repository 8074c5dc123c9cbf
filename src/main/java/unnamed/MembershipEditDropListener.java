/*
 * Drag-sort drop listener for the edit list. Moving a row reorders the fragment's bean list,
 * refreshes the adapter, and marks the screen as edited so its button is enabled.
 */
package unnamed;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;
import com.mobeta.android.dslv.DragSortListView.DropListener;

public class MembershipEditDropListener implements DropListener {
   final MocaMembershipEditFragment fragment;
   
   public MembershipEditDropListener(MocaMembershipEditFragment fragment)
   {
      this.fragment = fragment;
   }
   
   @Override
   public void drop(int from, int to) {
      // A drop onto the same index is ignored and leaves the edited flag untouched.
      if (from != to) {
         MembershipListBean item = (MembershipListBean) MocaMembershipEditFragment.getBeanList(fragment).get(from);
         // remove(Object) takes out the first equal element, then add inserts at the target index
         // of the shortened list. For example, moving from 0 to 2 on [A,B,C] gives [B,C,A].
         MocaMembershipEditFragment.getBeanList(fragment).remove(item);
         MocaMembershipEditFragment.getBeanList(fragment).add(to, item);
         MocaMembershipEditFragment.getListAdapter(fragment).notifyDataSetChanged();
         MocaMembershipEditFragment.setEditedFlag(fragment, true); // 수정됨 표시
         MocaMembershipEditFragment.setButtonEnabled(fragment, MocaMembershipEditFragment.isEdited(fragment));
      }
      
   }
}
