package unnamed;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;
import com.mobeta.android.dslv.DragSortListView;

/**
 * Applies a drag-sort drop to the fragment's item list; a drop onto its own position is skipped.
 */
public class CouponEditDropListener implements DragSortListView.DropListener {
    final MocaCouponEditMyFragment fragment;

    public CouponEditDropListener(MocaCouponEditMyFragment mocaCouponEditMyFragment) {
        this.fragment = mocaCouponEditMyFragment;
    }

    @Override // com.mobeta.android.dslv.DragSortListView.DropListener
    public void drop(int i, int i2) {
        if (i != i2) {
            BasicListAdapterBean basicListAdapterBean = (BasicListAdapterBean) MocaCouponEditMyFragment.getItems(this.fragment).get(i);
            MocaCouponEditMyFragment.getItems(this.fragment).remove(basicListAdapterBean);
            // i2 indexes the list after removal: moving 0 to 2 in [A,B,C] gives [B,C,A].
            MocaCouponEditMyFragment.getItems(this.fragment).add(i2, basicListAdapterBean);
            MocaCouponEditMyFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
    }
}
