/*
 * A Handler subclass rather than a callback. Every message it receives, whatever its what, closes
 * the shared progress dialog, and that is the only effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponMembershipFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MembershipProgressHandler extends Handler {
	final MocaCouponMembershipFragment fragment;
	public MembershipProgressHandler(
			MocaCouponMembershipFragment mocaCouponMembershipFragment) {
		this.fragment=mocaCouponMembershipFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		DialogUtil.closeProgress();
	}
}
