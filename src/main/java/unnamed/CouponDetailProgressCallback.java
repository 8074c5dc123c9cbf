/*
 * Callback that closes the progress dialog from DialogUtil whenever a message arrives. It returns
 * false, so the owning Handler's handleMessage also runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class CouponDetailProgressCallback implements Handler.Callback {
    final MocaCouponDetailFragment fragment;

    public CouponDetailProgressCallback(MocaCouponDetailFragment mocaCouponDetailFragment) {
        this.fragment = mocaCouponDetailFragment;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        DialogUtil.closeProgress();
        return false;
    }
}
