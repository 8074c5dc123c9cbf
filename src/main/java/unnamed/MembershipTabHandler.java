/*
 * Any message switches the card screen to the membership tab. It sets the global current tab to 0,
 * checks the membership radio, unchecks the credit and mobile tabs, and puts a new membership
 * fragment into the card_content container.
 */
package unnamed;

import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;

public class MembershipTabHandler extends android.os.Handler {
	final CardFragment fragment;

	public MembershipTabHandler(CardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		GlobalApps.current_card_tab = 0;

		FragmentManager fm = this.fragment.getChildFragmentManager();

		fragment.tabMemberShip.setChecked(true);
		fragment.tabCredit.setChecked(false);
		fragment.tabMobileCard.setChecked(false);
		// The child fragment manager keeps the swap inside this card fragment. commit() is
		// scheduled rather than run at once, and it throws if called after the state has been
		// saved.
		fm.beginTransaction().replace(R.id.card_content, CardMemberShipFragment.newInstance()).commit();
	}
}
