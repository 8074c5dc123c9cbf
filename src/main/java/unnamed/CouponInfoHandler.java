/*
 * Main-thread handler for the coupon info fragment. It acts on two message codes and ignores all
 * others.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.coupon.MocaCouponInfoFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class CouponInfoHandler extends Handler {
    final MocaCouponInfoFragment fragment;

    public CouponInfoHandler(MocaCouponInfoFragment mocaCouponInfoFragment) {
        this.fragment = mocaCouponInfoFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                // Code 2 closes the progress dialog, then shows coupon info for the fragment's
                // coupon ID.
                DialogUtil.closeProgress();
                MocaCouponInfoFragment.accessShowCouponInfo(this.fragment, MocaCouponInfoFragment.accessCouponId(this.fragment));
                return;
            case 999:
                // Code 999 finishes the activity held in the static MocaActivity._instance, which
                // need not be this fragment's own activity.
                MocaActivity._instance.finish();
                return;
            default:
                return;
        }
    }
}
