/*
 * Handles the cancel callback of the join manager's auth popup for a membership fragment. It only
 * writes a debug line under that fragment's log tag and changes no state.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

public class AuthPopupCancelListener implements JoinFragmentManager.OnAuthPopupCancelListener {
	final CardMemberShipFragment fragment;

	public AuthPopupCancelListener(CardMemberShipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAuthPopupCancel() {
		Log.d(CardMemberShipFragment.getLogTag(this.fragment), "[onClick][OnAuthPopupCancelListener] auth cancel");
	}
}
