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

	        // A position of -1 means no row is selected, as the coupon-info listeners leave it;
	        // then nothing changes.
	        if ((fragment.groupPosition <= -1) || (fragment.childPosition <= -1) || (fragment.adapter == null)) {
	            return;
	        }

	        // Turns the row back into a coupon the user does not own, then clears the selection.
	        fragment.selectedChild.cpn_my_info = null;
	        fragment.selectedChild.isMy = "N";
	        fragment.adapter.updateGroupChild(fragment.groupPosition, fragment.childPosition, fragment.selectedChild);
	        fragment.adapter.notifyDataSetChanged();

	        fragment.groupPosition = -1;
	        fragment.childPosition = -1;
	        fragment.selectedChild = null;
	    } catch (Exception e) {
	    }
	}

}
