/*
 * Asks the fragment to send a delete request for one membership. It uses the bean captured when
 * the confirmation dialog was built and ignores the message contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipEditFragment;

class MembershipRemoveHandler extends Handler {
	
private final MembershipListBean bean;
	
	final MembershipDeleteHandler owner;
	
	MembershipRemoveHandler(MembershipDeleteHandler owner, MembershipListBean b) {
	    this.owner = owner;
	    bean = b;
	}

	@Override
	public void handleMessage(Message remove) {
	    MocaMainMembershipEditFragment.callRequestMembershipDelete(owner.fragment, bean.getId());
	}

}
