/*
 * Handler that opens ClipBcWebViewActivity for the selected card on any message, after logging the
 * sync bean's agreement flag. Unlike CardBcPayHandler, it does no network check and it launches
 * through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.rcm.android.util.Log;

public class CardBcWebHandler extends Handler {
    final CardMobileCardFragment fragment;

    public CardBcWebHandler(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Log.d(CardMobileCardFragment.getLogTag(this.fragment), " ##### GlobalApps.sync_bean.agree_bcpay : " + GlobalApps.sync_bean.getAgree_bcpay());
        Intent intent = new Intent(CardMobileCardFragment.getCardContext(this.fragment), ClipBcWebViewActivity.class);
        // The extras match the other launchers: the card id goes under UID, and TYPE and PATH are
        // both 0.
        intent.putExtra("UID", CardMobileCardFragment.getSelectedCard(this.fragment).mCardId);
        intent.putExtra("TYPE", 0);
        intent.putExtra("PATH", 0);
        this.fragment.startActivity(intent);
    }
}
