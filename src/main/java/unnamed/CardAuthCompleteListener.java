/*
 * Chooses the next step once the authentication popup completes, handing both outcomes to static
 * entry points on CardMobileCardFragment.
 */
package unnamed;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.manager.JoinFragmentManager;

public class CardAuthCompleteListener implements JoinFragmentManager.OnAuthPopupCompleteListener {
    final CardMobileCardFragment fragment;

    public CardAuthCompleteListener(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener
    public void onAuthPopupComplete() {
        // The operator-name check runs only when the fragment has a context and MocaMticUtil
        // reports agreement; a null context and a missing agreement both fall through to the
        // password-setting screen.
        if (CardMobileCardFragment.getCardContext(this.fragment) != null && MocaMticUtil.getInstance(CardMobileCardFragment.getCardContext(this.fragment)).isAgreeWithMtic()) {
            CardMobileCardFragment.invokeCheckOperatorName(this.fragment);
        } else {
            CardMobileCardFragment.invokeOpenPasswordSetting(this.fragment);
        }
    }
}
