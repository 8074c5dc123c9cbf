/*
 * Callback that finishes the detail fragment's host activity when any message arrives. It returns
 * false, so the owning Handler may still process the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponDetailFragment;

public class CouponDetailFinishCallback implements Handler.Callback {
    final MocaCouponDetailFragment fragment;

    public CouponDetailFinishCallback(MocaCouponDetailFragment mocaCouponDetailFragment) {
        this.fragment = mocaCouponDetailFragment;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        this.fragment.getActivity().finish();
        return false;
    }
}
