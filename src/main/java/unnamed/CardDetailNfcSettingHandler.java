/*
 * Handler that, for any message, passes the fragment's context to Func.settingNfc with the fixed
 * argument 1. The message's what code and payload are not read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.util.Func;

/**
 * nfc 설정 구현
 */
public class CardDetailNfcSettingHandler extends Handler {
    final CardMobileCardDetailFragment fragment;

    public CardDetailNfcSettingHandler(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Func.settingNfc(CardMobileCardDetailFragment.getFragmentContext(this.fragment), 1);
    }
}
