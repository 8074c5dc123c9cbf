/*
 * Handler that opens ClipBcWebViewActivity for the fragment's selected card on any message. It
 * first stops with an alert when no network is available. The message contents are never read.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

public class CardBcPayHandler extends Handler {
    final CardMobileCardFragment fragment;

    public CardBcPayHandler(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // Returning here before the intent is built means no screen opens while offline.
        if (!Func.isNetworkOn(this.fragment.getActivity())) {
            DialogUtil.alert(this.fragment.getActivity(), R.string.network_not_connected_short);
            return;
        }
        Log.d(CardMobileCardFragment.getLogTag(this.fragment), GlobalApps.sync_bean.getBcPayString());
        // UID carries the selected card's id, and TYPE and PATH are both 0; the launch goes
        // through the card context rather than through the fragment.
        Intent intent = new Intent(CardMobileCardFragment.getCardContext(this.fragment), ClipBcWebViewActivity.class);
        intent.putExtra("UID", CardMobileCardFragment.getSelectedCard(this.fragment).mCardId);
        intent.putExtra("TYPE", 0);
        intent.putExtra("PATH", 0);
        CardMobileCardFragment.getCardContext(this.fragment).startActivity(intent);
    }
}
