/*
 * Receives the cancel result of the authentication popup opened by the add-card click listener; it
 * only writes a debug log and sends nothing to the adapter.
 */
package unnamed;

import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

class MobileCardAddAuthCancelListener implements JoinFragmentManager.OnAuthPopupCancelListener {
	final MobileCardAddClickListener outer;

	MobileCardAddAuthCancelListener(final MobileCardAddClickListener outer)
	{
		this.outer = outer;
	}

	@Override
	public void onAuthPopupCancel()
	{
		Log.d("MocaMembershipAddWholeListAdapter", "auth cancel");
	}
}
