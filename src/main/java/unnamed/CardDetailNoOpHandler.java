/*
 * Handler bound to the detail fragment whose handleMessage has an empty body, so any message
 * posted to it is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;

public class CardDetailNoOpHandler extends Handler {
    final CardMobileCardDetailFragment fragment;

    public CardDetailNoOpHandler(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
    }
}
