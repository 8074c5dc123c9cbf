/*
 * Handler tied to a CardCreditMyBCFragment whose handleMessage is empty, so any message posted to
 * it is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;

public class NoOpHandler extends Handler {
    final CardCreditMyBCFragment fragment;

    public NoOpHandler(CardCreditMyBCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
    }
}
