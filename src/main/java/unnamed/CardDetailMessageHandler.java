/*
 * Handler for card detail messages that only logs. Every message writes one log line, and code
 * 1010 adds a second, so no message changes any state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.rcm.android.util.Log;

public class CardDetailMessageHandler extends Handler{
    final CardMobileCardDetailFragment fragment;

    public CardDetailMessageHandler(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d(CardMobileCardDetailFragment.getTag(this.fragment)," >>>>>>>>>> mHandler ");
        switch (msg.what) {
            // 1010 is the only code matched; any other code leaves the switch without further
            // output.
            case 1010:
                Log.d(CardMobileCardDetailFragment.getTag(this.fragment)," 위젯에서 호출된 상태 ixdedor list 받고 난후 ");
                break;
        }
    }
}
