/*
 * Dismisses the membership guide on click. It saves true under "Key_membership_guide" in the app's
 * shared preferences, so the choice persists, and then sets the guide layout to GONE so it no
 * longer takes space.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.util.MocaSharedPreference;

public class MembershipGuideClickListener implements View.OnClickListener {
	final CardMemberShipFragment fragment;

	public MembershipGuideClickListener(CardMemberShipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MocaSharedPreference.getInstance(fragment.getActivity().getApplicationContext()).setPrefBool("Key_membership_guide", true);
		CardMemberShipFragment.getGuideLayout(this.fragment).setVisibility(View.GONE);
	}
}
