/*
 * Handler that holds a card id and pay flag and calls the fragment's Regist with them on any
 * message. The values are fixed when the handler is built, not when the message arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;

public class RegistHandler extends Handler {
    final CardCreditMyBCFragment fragment;
    private final String cardId;
    private final boolean payYn;

    public RegistHandler(CardCreditMyBCFragment fragment, String cardId, boolean payYn) {
        this.fragment = fragment;
        this.cardId = cardId;
        this.payYn = payYn;

    }

    @Override
    public void handleMessage(Message msg)
    {
        fragment.Regist(cardId, payYn);
    }
}
