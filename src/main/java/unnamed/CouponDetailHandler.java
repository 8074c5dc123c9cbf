/*
 * Handler for the detail fragment that deletes a coupon when message what is 1; every other code
 * is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponDetailFragment;

public class CouponDetailHandler extends Handler {
    final MocaCouponDetailFragment fragment;

    public CouponDetailHandler(MocaCouponDetailFragment mocaCouponDetailFragment) {
        this.fragment = mocaCouponDetailFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // selectedIndex is read when the message is handled, not when it was sent, so a
                // change in between deletes a different entry.
                this.fragment.DeleteCoupon(this.fragment.selectedIndex);
                return;
            default:
                return;
        }
    }
}
