/*
 * Listener for cancellation of the join authentication popup; cancelling only writes a debug log
 * line and leaves the credit fragment untouched.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCancelListener;
import com.rcm.android.util.Log;

public class IxdeDorAuthCancelListener implements OnAuthPopupCancelListener {
	
	final CardCreditFragment fragment;
	
	
	public IxdeDorAuthCancelListener(CardCreditFragment fragment) {
		this.fragment = fragment;
	}
	

	
	@Override
	public void onAuthPopupCancel() {
		Log.d(CardCreditFragment.getLogTag(), "onAuthPopupCancel");
	}
}
