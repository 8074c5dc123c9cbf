/*
 * Keeps the edit fragment's item list in step with drag-and-drop in a DragSortListView. It moves
 * the dropped item from its old index to its new one and redraws the list.
 */
package unnamed;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;
import com.mobeta.android.dslv.DragSortListView;

public class CouponEditDropListener implements DragSortListView.DropListener {
    final MocaCouponEditMyFragment fragment;

    public CouponEditDropListener(MocaCouponEditMyFragment mocaCouponEditMyFragment) {
        this.fragment = mocaCouponEditMyFragment;
    }

    @Override // com.mobeta.android.dslv.DragSortListView.DropListener
    public void drop(int from, int to) {
        // A drop in the same place changes nothing and skips the redraw.
        if (from != to) {
            BasicListAdapterBean basicListAdapterBean = (BasicListAdapterBean) MocaCouponEditMyFragment.getItems(this.fragment).get(from);
            MocaCouponEditMyFragment.getItems(this.fragment).remove(basicListAdapterBean);
            // to indexes the list after removal: moving 0 to 2 in [A,B,C] gives [B,C,A].
            MocaCouponEditMyFragment.getItems(this.fragment).add(to, basicListAdapterBean);
            // The adapter shares the list just changed, so it must be told to redraw the rows in
            // the new order.
            MocaCouponEditMyFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
    }
}
