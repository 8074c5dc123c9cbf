/*
 * Reacts to a coupon deletion from the barcode popup. It clears the owned-coupon info on the child
 * remembered in the fragment's groupIndex, childIndex and selectedChild, refreshes the list, and
 * then resets that selection.
 */
package unnamed;

import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class CouponDeleteListener implements MocaPopupBarcode.DeleteCouponListener {
	final MocaNewSearchExpandFragment fragment;

	public CouponDeleteListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onDelete(String coupon_id) {
	    try {

	        // -1 means no row is selected. Returning here leaves the fragment's selection fields
	        // as they are.
	        if ((fragment.groupIndex <= -1) || (fragment.childIndex <= -1) || (fragment.expandAdapter == null)) {
	            return;
	        }

	        fragment.selectedChild.cpn_my_info = null;
	        fragment.selectedChild.isMy = "N";
	        fragment.expandAdapter.updateGroupChild(fragment.groupIndex, fragment.childIndex, fragment.selectedChild);
	        fragment.expandAdapter.notifyDataSetChanged();

	        // Resetting the selection stops a later delete or response from acting on this same
	        // row again.
	        fragment.groupIndex = -1;
	        fragment.childIndex = -1;
	        fragment.selectedChild = null;
	    } catch (Exception e) {
	    }
	}

}
