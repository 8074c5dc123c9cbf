package unnamed;

import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCancelListener;
import com.rcm.android.util.Log;

class GroupDetailAuthCancelListener implements OnAuthPopupCancelListener {
	final ItemClickListener parent;
	GroupDetailAuthCancelListener(final ItemClickListener parent) {
		this.parent = parent;
	}
	/**
	 * Cancelling the auth popup only logs. selectedItem and flag stay set.
	 */
	@Override
	public void onAuthPopupCancel() {
		Log.d("MocaSearchGroupDetailFragment", "auth cancel");
	}
}
