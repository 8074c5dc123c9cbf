/*
 * On any message, sets mType to 1 on the coupon adapter item whose mIdx equals the given index,
 * then redraws the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;

public class CouponItemUpdateHandler extends Handler {
	
    public CouponItemUpdateHandler(MocaCouponBrandFragment parent,
			String itemIdx) {
		this.couponFragment = parent;
		this.itemIdx = itemIdx;
	}

	@Override
    public void handleMessage(Message msg) {
        // Stops at the first match. When nothing matches, no item changes, but the adapter is
        // still notified.
        for(int i=0 ; i<couponFragment.couponAdapter.mItems.size(); i++){
            if(couponFragment.couponAdapter.mItems.get(i).mIdx.equals(itemIdx)){
                couponFragment.couponAdapter.mItems.get(i).mType = 1;
                break;
            }
        }
        couponFragment.couponAdapter.notifyDataSetChanged();
    }
    
    final MocaCouponBrandFragment couponFragment;
    private final String itemIdx;
}
