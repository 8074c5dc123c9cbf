/*
 * On any message, calls Func.settingNfc with the card context and 1, then logs the boolean it
 * returns. That result drives nothing else here.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class CardNfcSettingHandler extends Handler {
    final CardMobileCardFragment fragment;

    public CardNfcSettingHandler(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        boolean flag = Func.settingNfc(CardMobileCardFragment.getCardContext(this.fragment), 1);
        Log.d(CardMobileCardFragment.getLogTag(this.fragment), " ##### flag : " + flag);
    }
}
