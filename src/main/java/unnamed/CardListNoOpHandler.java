/*
 * Handler whose handleMessage is empty; CardListMessageHandler passes it as the second handler of
 * its confirm dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CardListNoOpHandler extends Handler {
    final CardListMessageHandler owner;

    CardListNoOpHandler(CardListMessageHandler owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
    }
}
