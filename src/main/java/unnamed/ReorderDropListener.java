/*
 * Drop callback for the picture card drag-sort list: it moves the dragged bean from index from to
 * index to in the fragment's item list and refreshes the adapter.
 */
package unnamed;

import com.kt.android.showtouch.adapter.bean.MocaPictureCardListBean;
import com.kt.android.showtouch.fragment.menu.MocaPictureCardFragment;
import com.mobeta.android.dslv.DragSortListView;

public class ReorderDropListener implements DragSortListView.DropListener {

    final MocaPictureCardFragment fragment;

    public ReorderDropListener(MocaPictureCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        // Equal indices mean the item was dropped where it started, so nothing is changed or
        // redrawn.
        if (from != to) {
            MocaPictureCardListBean item = (MocaPictureCardListBean) MocaPictureCardFragment.getItemList(this.fragment).get(from);
            // After the removal, the later indices shift down by one, and add(to) then inserts at
            // the target. For example, [A,B,C] with from 0 and to 2 becomes [B,C] and then
            // [B,C,A].
            MocaPictureCardFragment.getItemList(this.fragment).remove(item);
            MocaPictureCardFragment.getItemList(this.fragment).add(to, item);
            MocaPictureCardFragment.getCardAdapter(this.fragment).notifyDataSetChanged();
        }

    }
}
