/*
 * Closes the shared progress dialog on any message sent to the mobile-gift fragment's handler. It
 * does not read the message and returns false, so the Handler's own handling also runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponMobileGiftFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MobileGiftProgressHandler implements Handler.Callback {
	final MocaCouponMobileGiftFragment fragment;
	public MobileGiftProgressHandler(MocaCouponMobileGiftFragment mocaCouponMobileGiftFragment) {
		this.fragment=mocaCouponMobileGiftFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.closeProgress();
		return false;
	}
}
