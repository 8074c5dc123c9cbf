/*
 * Handler tied to a MocaCouponInfoFragment whose handleMessage body is empty, so messages sent to
 * it have no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponInfoFragment;

public class CouponInfoEmptyHandler extends Handler {
    final MocaCouponInfoFragment fragment;

    public CouponInfoEmptyHandler(MocaCouponInfoFragment mocaCouponInfoFragment) {
        this.fragment = mocaCouponInfoFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
    }
}
