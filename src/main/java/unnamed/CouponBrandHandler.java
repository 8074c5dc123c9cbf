/*
 * Main-thread steps for the coupon brand list, chosen by message code. Code 0 rebuilds the list,
 * redraws it and resizes the list view to its children, then schedules code 1, which closes the
 * progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.CommonUtil;

public class CouponBrandHandler extends Handler {
	
    public CouponBrandHandler(MocaCouponBrandFragment parent) {
		this.couponFragment = parent;
	}
    
    final MocaCouponBrandFragment couponFragment;

	@Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 0:
        	couponFragment.initList();
        	couponFragment.couponAdapter.notifyDataSetChanged();
            CommonUtil.setListViewHeightBasedOnChildren(MocaCouponBrandFragment.getListViewOf(couponFragment));                                             
            // Case 1 on this same handler closes the progress dialog one second after the redraw.
            sendEmptyMessageDelayed(1, 1000);
            break;
        
        case 1:
            DialogUtil.closeProgress();
        	
        	break;
        
        default:
            break;
        }
    }
}
