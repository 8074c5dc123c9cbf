/*
 * Handler for card detail messages that may carry a MobileCardListData in obj. It logs the what
 * code and, when obj is present, the card's URL. For what 0 it asks the fragment to refresh its
 * tab.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardListData;
import com.rcm.android.util.Log;

public class MobileCardDetailHandler extends Handler {
    final CardMobileCardDetailFragment fragment;

    public MobileCardDetailHandler(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " >>>>>>>>>> mDetailHandler " + msg.what);
        // The cast runs before the null check and succeeds for null, but a non-null obj of another
        // type throws here.
        MobileCardListData ixdedor = (MobileCardListData)msg.obj;

        if (msg.obj != null)
            Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " >>>>>>>>>> mDetailHandler  MobileCardListData " + ixdedor.mCardUrl.toString());

        switch (msg.what) {
            // Code 0 is the only one with an action; any other code is just logged.
            case 0  :   CardMobileCardDetailFragment.refreshTab(this.fragment);
                        break;
        }
    }
}
