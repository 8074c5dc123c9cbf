/*
 * Handler created by CardListMessageHandler for its confirm dialog. On any message it checks
 * connectivity and opens ClipBcWebViewActivity for the selected card, reaching the fragment
 * through its owner.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.R;

class CardListBcWebHandler extends Handler {
    final CardListMessageHandler owner;

    CardListBcWebHandler(CardListMessageHandler owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // The owner's fragment supplies the activity for the network check; when offline, an alert
        // is shown and nothing launches.
        if (!Func.isNetworkOn(this.owner.fragment.getActivity())) {
            DialogUtil.alert(this.owner.fragment.getActivity(), R.string.network_not_connected_short);
            return;
        }
        Intent intent = new Intent(CardMobileCardFragment.getCardContext(this.owner.fragment), ClipBcWebViewActivity.class);
        intent.putExtra("UID", CardMobileCardFragment.getSelectedCard(this.owner.fragment).mCardId);
        intent.putExtra("TYPE", 0);
        intent.putExtra("PATH", 0);
        this.owner.fragment.startActivity(intent);
    }
}
