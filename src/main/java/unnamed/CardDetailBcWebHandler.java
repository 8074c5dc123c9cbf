/*
 * Opens ClipBcWebViewActivity for the detail fragment's card on any message, after logging the
 * agreement flag. It skips the connectivity check that CardDetailBcPayHandler performs.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.rcm.android.util.Log;

public class CardDetailBcWebHandler extends Handler {
    final CardMobileCardDetailFragment fragment;

    public CardDetailBcWebHandler(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " ##### GlobalApps.sync_bean.agree_bcpay : " + GlobalApps.sync_bean.getAgree_bcpay());
        Intent intent = new Intent(CardMobileCardDetailFragment.getFragmentContext(this.fragment), ClipBcWebViewActivity.class);
        // Same extras as the other launchers: the card id under UID, and 0 under TYPE and PATH.
        intent.putExtra("UID", CardMobileCardDetailFragment.getCardId(this.fragment));
        intent.putExtra("TYPE", 0);
        intent.putExtra("PATH", 0);
        this.fragment.startActivity(intent);
    }
}
