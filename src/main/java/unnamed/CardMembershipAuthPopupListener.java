/*
 * When the auth popup completes, this listener sends the membership fragment straight on to its
 * membership detail step through runGoMembershipDetail.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;

public class CardMembershipAuthPopupListener implements JoinFragmentManager.OnAuthPopupCompleteListener {
	final CardMemberShipFragment fragment;

	public CardMembershipAuthPopupListener(CardMemberShipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAuthPopupComplete() {
		CardMemberShipFragment.runGoMembershipDetail(this.fragment);
	}
}
