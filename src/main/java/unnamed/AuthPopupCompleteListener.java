/*
 * Callback for the join manager's auth popup that, once the popup completes, hands control back to
 * the fragment through AroundDetailTab1Fragment.invokeRequestStampUse.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;

public class AuthPopupCompleteListener implements OnAuthPopupCompleteListener {

	final AroundDetailTab1Fragment fragment;

	public AuthPopupCompleteListener(AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAuthPopupComplete() {
		AroundDetailTab1Fragment.invokeRequestStampUse( fragment );
	}
}
