/*
 * Handler for the detail tab that acts only on message 1 and ignores other codes. Message 1 asks
 * the fragment to delete the coupon at selectedPosition, the index in the synced coupon list last
 * set by CouponDetailTab1ClickListener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;

public class CouponDetailTab1Handler extends Handler {
    final CouponDetailTab1Fragment fragment;

    public CouponDetailTab1Handler(CouponDetailTab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                CouponDetailTab1Fragment.invokeRequestDeleteCoupon(fragment, fragment.selectedPosition);
                break;
            default:
                break;
        }
    }
}
