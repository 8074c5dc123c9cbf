/*
 * Finishes a sync reload. It first starts GCM registration in the background. In widget mode it
 * opens the widget configuration screen and finishes the current activity. Otherwise it broadcasts
 * the JOIN and MY_GIFTISHOW events and saves the synced user type. It then refreshes
 * AroundFragment and finally hands control to the chained listener, if one was supplied.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;

public class MocaJoinSyncReloadListener implements DataSyncManager.OnDataSyncListener {
    final MocaJoinFragment fragment;
    /**
     * This may be null; it is called only at the end of the non-widget branch.
     */
    private final DataSyncManager.OnDataSyncListener listener;

    public MocaJoinSyncReloadListener(MocaJoinFragment mocaJoinFragment, DataSyncManager.OnDataSyncListener syncListener) {
        this.fragment = mocaJoinFragment;
        this.listener = syncListener;
    }

    @Override
    public void onComplete() {
        Log.d(MocaJoinFragment.getTag(this.fragment), "dataSyncReload, onComplete");
        new MoCaGCMRegister(MocaJoinFragment.getContext(this.fragment)).registerInBackground();
        if (MocaJoinFragment.isWidgetMode(this.fragment)) {
            Intent Widgetconfigintent = new Intent(this.fragment.getActivity(), MocaWidgetConfigActivity.class);
            this.fragment.startActivity(Widgetconfigintent);
            // The current activity is finished right after the start call, so the configuration
            // screen replaces it.
            this.fragment.getActivity().finish();
        } else {
            JoinFragmentManager.getInstance(Loading2._instance).sendBroadCast("JOIN");
            JoinFragmentManager.getInstance(Loading2._instance).sendBroadCast("MY_GIFTISHOW");
            // Reads user_type from the static GlobalApps.sync_bean, which the sync is expected to
            // have filled in.
            MocaSharedPreference.getInstance(MocaJoinFragment.getContext(this.fragment)).setPrefString("user_type", GlobalApps.sync_bean.getUser_type());
            AroundFragment mArdFragment = AroundFragment.getInstance();
            if (mArdFragment != null) {
                mArdFragment.Init();
            }
            // The chained listener runs last, after the broadcasts and the preference write, and
            // is never called in widget mode.
            if (this.listener != null) {
                this.listener.onComplete();
            }
        }
    }
}
