/*
 * Handler tied to a MocaCouponBrandFragment whose handleMessage has an empty body, so any message
 * sent to it ends without effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponBrandFragment;

public class CouponBrandEmptyHandler extends Handler {
    final MocaCouponBrandFragment fragment;

    public CouponBrandEmptyHandler(MocaCouponBrandFragment mocaCouponBrandFragment) {
        this.fragment = mocaCouponBrandFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
    }
}
