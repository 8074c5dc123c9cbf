/*
 * Handler that answers any message by sending an empty message with what 0 to the fragment's
 * history handler, ignoring the incoming what and payload.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;

public class CardRefreshHandler extends Handler {
    final CardMobileCardDetailFragment fragment;

    public CardRefreshHandler(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        CardMobileCardDetailFragment.getHistoryHandler(this.fragment).sendEmptyMessage(0);
    }
}
