/*
 * Handler for the confirm dialog's accept action. Any message makes it call regist on the click
 * listener's search with the card id and pay flag captured at click time.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class MyBcRegistHandler extends Handler {
    final CardSearchMyBcClickListener clickListener;
    private final String cardId;
    private final boolean payYn;

    MyBcRegistHandler(CardSearchMyBcClickListener clickListener, String cardId, boolean payYn) {
        this.clickListener = clickListener;
        this.cardId = cardId;
        this.payYn = payYn;
    }

    @Override
    public void handleMessage(Message msg)
    {
        clickListener.search.regist(cardId, payYn);
    }
}
