/*
 * Dismiss listener that keeps a reference to the card fragment but takes no action when the dialog
 * is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;

public class CardDismissListener implements DialogInterface.OnDismissListener {
    final CardMobileCardFragment fragment;

    public CardDismissListener(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
    }
}
