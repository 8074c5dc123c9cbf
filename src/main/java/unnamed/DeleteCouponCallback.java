/*
 * Handler callback that passes its stored coupon id to the fragment's couponDeleteListener when a
 * message arrives. Returning false lets the Handler's own handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class DeleteCouponCallback implements Handler.Callback {

	final MocaNewSearchExpandFragment fragment;
	
	private final String couponId;

	public DeleteCouponCallback(MocaNewSearchExpandFragment fragment, String couponId) {
	    this.fragment = fragment;
	    this.couponId = couponId;
	}

	@Override
    public boolean handleMessage(Message msg) {
		fragment.couponDeleteListener.onDelete(couponId);
		return false;
    }
	
}
