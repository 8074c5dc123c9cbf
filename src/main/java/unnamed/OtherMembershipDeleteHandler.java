/*
 * Runs when deleting a membership card is confirmed. It calls DeleteOtherMemb for cards whose
 * otherYn is "Y", then calls requestDelete for every card.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.fragment.membership.MocaMobileCardEditFragment;

class OtherMembershipDeleteHandler extends Handler {
	private final MembershipListBean bean;

	@Override
	public void handleMessage(final Message msg) {

		// Upper-casing makes the check case-insensitive, so "y" counts; a null otherYn skips the
		// extra call.
		if (bean.getOtherYn() != null) {
			if (bean.getOtherYn().toUpperCase().equals("Y")) {
				handler.fragment.DeleteOtherMemb(bean.getId());
			}
		}

		MocaMobileCardEditFragment.requestDelete(handler.fragment, bean.getId());

	}

	OtherMembershipDeleteHandler(final MobileCardRemoveHandler handler, final MembershipListBean bean) {
		super();
		this.handler = handler;
		this.bean = bean;
	}

	final MobileCardRemoveHandler handler;

}
