/*
 * Detail-screen counterpart of the pay launcher: on any message it checks connectivity, logs the
 * agreement flag and opens ClipBcWebViewActivity for the card id held by
 * CardMobileCardDetailFragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

public class CardDetailBcPayHandler extends Handler {
    final CardMobileCardDetailFragment fragment;

    public CardDetailBcPayHandler(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // When offline, only the alert is shown and the activity is not started.
        if (!Func.isNetworkOn(this.fragment.getActivity())) {
            DialogUtil.alert(this.fragment.getActivity(), R.string.network_not_connected_short);
            return;
        }
        Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " ##### GlobalApps.sync_bean.agree_bcpay : " + GlobalApps.sync_bean.getAgree_bcpay());
        // The context comes from the detail fragment, while startActivity goes through the
        // fragment itself; UID is the detail fragment's card id, not a selected list entry.
        Intent intent = new Intent(CardMobileCardDetailFragment.getFragmentContext(this.fragment), ClipBcWebViewActivity.class);
        intent.putExtra("UID", CardMobileCardDetailFragment.getCardId(this.fragment));
        intent.putExtra("TYPE", 0);
        intent.putExtra("PATH", 0);
        this.fragment.startActivity(intent);
    }
}
