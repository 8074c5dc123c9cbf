/*
 * Handles a refresh tap by the activity's flag. Flag 19 acts on the current coupon tab, flag 61
 * has the membership pack edit fragment reload point info, and any other flag does nothing.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.membership.MocaMembershipPackEditFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class CouponRefreshClickListener implements View.OnClickListener {
    final MocaActivity activity;

    public CouponRefreshClickListener(MocaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (activity.flag) {
            case 19:
                Log.d(activity.TAG, "[setActionBar][button_moca_actionbar_mid][onClick]MOCA_COUPON_MY_FRAGMENT, GlobalApps.current_card_tab : " + GlobalApps.current_coupon_tab);

                // Tab 0 starts a data sync by local broadcast, tab 1 asks a web view to reload via
                // WEBVIEW_REFRESH, and any other tab value does nothing.
                switch (GlobalApps.current_coupon_tab) {
                    case 0:
                        // mPage works as a busy marker: a sync starts only while it is null, and
                        // it is set to "my_coupon" only when the sync starts, so later taps are
                        // ignored until that sync clears it.
                        if (Loading2.mPage == null) {
                            // Offline, nothing happens and mPage stays null, so the next tap tries
                            // again.
                            if (Func.isNetworkOn(activity.mContext)) {
                                Loading2.mPage = "my_coupon";
                                // The progress indicator is opened before the sync broadcast and
                                // is not closed in this listener.
                                activity.openProgress(activity, "");
                                Intent intent1 = new Intent("DATA_SYNC");
                                LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent1);
                            }
                        }
                        break;
                    case 1:
                        Intent intent = new Intent("WEBVIEW_REFRESH");
                        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
                        break;
                }
                break;
            case 61:
                // Calls through the static fragment field, not through the fragment manager.
                MocaMembershipPackEditFragment.fragment.refreshMembPackPointInfo();
                break;
        }
    }
}
