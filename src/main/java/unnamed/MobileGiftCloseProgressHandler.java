/*
 * Closes the shared progress dialog for the mobile-gift fragment on any message. It does not read
 * the message and returns false, so the owning Handler continues processing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponMobileGiftFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MobileGiftCloseProgressHandler implements Handler.Callback {
	final MocaCouponMobileGiftFragment fragment;
	public MobileGiftCloseProgressHandler(MocaCouponMobileGiftFragment mocaCouponMobileGiftFragment) {
		this.fragment =mocaCouponMobileGiftFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.closeProgress();
		return false;
	}
}
