/*
 * Confirm action for deleting a membership: on any message it passes the id of the bound
 * membership to the fragment's delete request and ignores the message contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileManageFragment;

class CardMobileManageRemoveHandler extends Handler {
	private final MembershipListBean membership;
	final MembershipItemHandler owner;

	CardMobileManageRemoveHandler(final MembershipItemHandler owner, final MembershipListBean membership) {
		this.owner = owner;
		this.membership = membership;
	}

	@Override
	public void handleMessage(Message msg) {
		CardMobileManageFragment.requestDeleteMembOf(owner.fragment, membership.getId());
	}
}
