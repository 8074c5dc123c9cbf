/*
 * Handler callback that closes the progress dialog shown through DialogUtil whenever any message
 * arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MembershipViewOtherProgressCloseCallback implements Handler.Callback {
	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.closeProgress();
		// Returning false lets the Handler's own handleMessage run afterwards.
		return false;
	}

	public MembershipViewOtherProgressCloseCallback(MocaMembershipViewOtherFragment fragment) {
		this.fragment = fragment;
	}

	final MocaMembershipViewOtherFragment fragment;
}
