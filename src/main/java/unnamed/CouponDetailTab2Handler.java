/*
 * Routes messages sent to the coupon detail's second tab: a message with what 0 asks the fragment
 * to show its map, and any other value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab2Fragment;

public class CouponDetailTab2Handler extends Handler{
	final CouponDetailTab2Fragment fragment;

	public CouponDetailTab2Handler(CouponDetailTab2Fragment fragment) {
		this.fragment = fragment;
	}


	/**
	 * Only the what code is read here, so any obj or arg values on the message are ignored.
	 */
	@Override
	public void dispatchMessage(Message msg) {
		switch(msg.what) {
		case 0:
			CouponDetailTab2Fragment.invokeShowMap(fragment);
			break;
		default:
			break;
		}
	}
}
