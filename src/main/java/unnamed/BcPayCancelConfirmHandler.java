/*
 * Runs when the user confirms cancelling a payment. It builds an intent for the web view activity
 * from the fragment's context and puts the fragment's card id under "UID", with the fixed values 3
 * under "TYPE" and 1 under "PATH". It then starts the activity from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;

class BcPayCancelConfirmHandler extends Handler {
    final BcPayCancelClickListener parent;

    BcPayCancelConfirmHandler(BcPayCancelClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        // BC Pay 결제 취소
        Intent intent = new Intent(CardMobileCardDetailFragment.getFragmentContext(this.parent.fragment), ClipBcWebViewActivity.class);

        intent.putExtra("UID", CardMobileCardDetailFragment.getCardId(this.parent.fragment));
        intent.putExtra("TYPE", 3);
        intent.putExtra("PATH", 1);
        this.parent.fragment.startActivity(intent);
    }
}
