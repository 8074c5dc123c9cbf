/*
 * Handler callback that closes the coupon screen's progress dialog on any message it receives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class CouponCloseProgressCallback implements Handler.Callback {
	
    public CouponCloseProgressCallback(MocaCouponBrandFragment parent) {
		this.couponFragment = parent;
	}

	@Override
    public boolean handleMessage(Message msg) {
        
        DialogUtil.closeProgress();
        
        // Returning false lets the Handler's own handleMessage still run after this callback.
        return false;
    }

    final MocaCouponBrandFragment couponFragment;
}
