/*
 * Runs after the auth popup completes and reaches the detail fragment through the click listener
 * that created it. If the fragment has a context and isAgreeWithMtic reports agreement, it goes on
 * to the operator check. Otherwise, including when the context is null, it calls
 * runOpenMticScreen.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;

class MticAuthCompleteListener implements OnAuthPopupCompleteListener {

	final MticDetailClickListener clickListener;
	
	MticAuthCompleteListener(MticDetailClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onAuthPopupComplete() {
		// The null check runs first, so getInstance is never called with a null context; a null
		// context falls through to the else branch.
		if (MocaMticDetailFragment.getFragmentContext(clickListener.fragment) != null
				&& MocaMticUtil
						.getInstance(
								MocaMticDetailFragment
										.getFragmentContext(clickListener.fragment))
						.isAgreeWithMtic())
			MocaMticDetailFragment.runOperatorCheck(clickListener.fragment);
		else
			MocaMticDetailFragment.runOpenMticScreen(clickListener.fragment);

	}

}
