/*
 * Handler callback that reloads the fragment's coupons through ReLoadCoupon on any message,
 * returning false so the Handler's own handleMessage still runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab1Fragment;

public class CouponDetailTab1ReloadCallback implements Handler.Callback {
    final CouponDetailTab1Fragment fragment;

    public CouponDetailTab1ReloadCallback(CouponDetailTab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        fragment.ReLoadCoupon();
        return false;
    }
}
