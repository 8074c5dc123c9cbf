/*
 * Reacts to the user cancelling the authentication popup raised through JoinFragmentManager by
 * writing one debug log line under the card fragment's log tag, and changes nothing else.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

public class CardAuthCancelListener implements JoinFragmentManager.OnAuthPopupCancelListener {
    final CardMobileCardFragment fragment;

    public CardAuthCancelListener(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCancelListener
    public void onAuthPopupCancel() {
        Log.d(CardMobileCardFragment.getLogTag(this.fragment), "auth cancel");
    }
}
