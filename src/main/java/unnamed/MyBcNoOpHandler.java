/*
 * Handler passed as the decline callback of the registration confirm dialog in
 * CardSearchMyBcClickListener; its handleMessage is empty, so messages are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class MyBcNoOpHandler extends Handler {
    final CardSearchMyBcClickListener clickListener;

    MyBcNoOpHandler(CardSearchMyBcClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handleMessage(Message msg)
    {
    }
}
