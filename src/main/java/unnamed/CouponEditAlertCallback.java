/*
 * Callback that shows the request_failed_retry_later alert on the edit fragment's activity for any
 * message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

public class CouponEditAlertCallback implements Handler.Callback {
    final MocaCouponEditMyFragment fragment;

    public CouponEditAlertCallback(MocaCouponEditMyFragment mocaCouponEditMyFragment) {
        this.fragment = mocaCouponEditMyFragment;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        DialogUtil.alert(this.fragment.getActivity(), R.string.request_failed_retry_later);
        // Returning false leaves the message unconsumed, so the owning Handler still gets it after
        // the alert.
        return false;
    }
}
