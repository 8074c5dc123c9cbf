/*
 * Broadcast receiver that reloads the card list when the intent's "type" extra equals
 * "mobilecard_upoate". It clears the fragment's pager adapter, stores a new MobileCardListTask and
 * executes it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.rcm.android.util.Log;

public class CardUpdateReceiver extends BroadcastReceiver {
    final CardMobileCardFragment fragment;

    public CardUpdateReceiver(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        intent.getData();
        // Any other type value leaves the fragment untouched.
        if (intent.getStringExtra("type").equals("mobilecard_upoate")) {
            Log.d("MobileCard Update ", "BroadCastReceiver : onReceiver");
            CardMobileCardFragment.setPagerAdapter(this.fragment, (CardMobileCardFragment.SectionsPagerAdapter) null);
            // The task is stored on the fragment before execute runs, so the fragment keeps a
            // handle on the running instance.
            CardMobileCardFragment.setLoadTask(this.fragment, new MobileCardListTask(this.fragment));
            CardMobileCardFragment.getLoadTask(this.fragment).execute(new Void[0]);
        }
    }
}
