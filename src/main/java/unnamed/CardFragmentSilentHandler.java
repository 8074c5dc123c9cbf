/*
 * Handler tied to the card fragment whose handleMessage is empty, so every message sent to it is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;

public class CardFragmentSilentHandler extends Handler {
    final CardMobileCardFragment fragment;

    public CardFragmentSilentHandler(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
    }
}
