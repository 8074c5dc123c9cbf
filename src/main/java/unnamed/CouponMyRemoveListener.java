/*
 * Reacts to a removal reported by the DragSortListView. It logs the index and records it on the
 * fragment through setItemPosition.
 */
package unnamed;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.coupon.MocaCouponMyFragment;
import com.mobeta.android.dslv.DragSortListView.RemoveListener;
import com.rcm.android.util.Log;

public class CouponMyRemoveListener implements RemoveListener {
	final MocaCouponMyFragment fragment;
	public CouponMyRemoveListener(MocaCouponMyFragment mocaCouponMyFragment) {
		this.fragment = mocaCouponMyFragment;
	}

	@Override
	public void remove(int which){

		Log.d("MocaCouponMyFragment", "remove : " + which);

		MocaCouponMyFragment.setItemPosition(fragment, which);
		// get(which) throws IndexOutOfBoundsException when which is outside the item list.
		BasicListAdapterBean bean = (BasicListAdapterBean) MocaCouponMyFragment.getItems(fragment).get(which);

	}
}
