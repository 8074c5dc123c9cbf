/*
 * Listener given to the auth popup along with the complete listener. When the popup is cancelled,
 * it only writes a debug log under the detail fragment's tag and takes no other action.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCancelListener;
import com.rcm.android.util.Log;

class MticAuthCancelListener implements OnAuthPopupCancelListener {

	final MticDetailClickListener clickListener;
	
	MticAuthCancelListener(MticDetailClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onAuthPopupCancel() {
		Log.d(MocaMticDetailFragment.getLogTag(clickListener.fragment), "auth cancel");
	}

}
