/*
 * Closes the shared progress dialog on any message for the coupon-info fragment. Returning false
 * lets the owning Handler run its own handleMessage as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponInfoFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class CouponInfoProgressHandler implements Handler.Callback {
	final MocaCouponInfoFragment fragment;
	public CouponInfoProgressHandler(MocaCouponInfoFragment mocaCouponInfoFragment) {
		this.fragment = mocaCouponInfoFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.closeProgress();
		return false;
	}
}
