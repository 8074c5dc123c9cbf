/*
 * Callback that shows the request_failed_retry_later alert on the edit fragment's activity when
 * any message arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponEditMyFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

public class CouponEditErrorCallback implements Handler.Callback {
    final MocaCouponEditMyFragment fragment;

    public CouponEditErrorCallback(MocaCouponEditMyFragment mocaCouponEditMyFragment) {
        this.fragment = mocaCouponEditMyFragment;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        DialogUtil.alert(this.fragment.getActivity(), R.string.request_failed_retry_later);
        // Returning false lets the owning Handler's handleMessage also run for the same message.
        return false;
    }
}
