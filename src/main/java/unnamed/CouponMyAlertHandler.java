/*
 * Shows the request_failed_retry_later alert over the fragment's activity on any message, whatever
 * its what or data. Returning false passes the message on to the Handler's own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponMyFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

public class CouponMyAlertHandler implements Handler.Callback {
	final MocaCouponMyFragment fragment;
	public CouponMyAlertHandler(MocaCouponMyFragment mocaCouponMyFragment) {
		this.fragment=mocaCouponMyFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.alert(fragment.getActivity(), R.string.request_failed_retry_later);
		return false;
	}
}
