/*
 * Closes the shared progress dialog for the membership fragment on any message. It ignores the
 * message contents and returns false, so the owning Handler's handleMessage also runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponMembershipFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MembershipCloseProgressHandler implements Handler.Callback {
	final MocaCouponMembershipFragment fragment;
	public MembershipCloseProgressHandler(MocaCouponMembershipFragment mocaCouponMembershipFragment) {
		this.fragment=mocaCouponMembershipFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.closeProgress();
		return false;
	}
}
