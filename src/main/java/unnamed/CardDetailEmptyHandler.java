/*
 * Handler that does nothing for any message it receives. The fragment reference it keeps is never
 * read by this class.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;

public class CardDetailEmptyHandler extends Handler {
    final CardMobileCardDetailFragment fragment;

    public CardDetailEmptyHandler(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
