/*
 * Handler that closes the shared progress dialog on any message. Exceptions from the close call
 * are caught and ignored, so a failure while closing never propagates out of handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class CardDetailCloseHandler extends Handler {
    final CardMobileCardDetailFragment fragment;

    public CardDetailCloseHandler(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try{
            DialogUtil.closeProgress();
        }catch(Exception e){}
    }
}
