/*
 * Runs after the point-reload sync. It starts GCM registration in the background, then either
 * finishes the activity when there is no MAC address or sends the Wi-Fi registration request for
 * that address.
 */
package unnamed;

import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.rcm.android.util.Log;

public class MocaJoinOhPointSyncListener implements DataSyncManager.OnDataSyncListener {
    final MocaJoinFragment fragment;

    public MocaJoinOhPointSyncListener(MocaJoinFragment mocaJoinFragment) {
        this.fragment = mocaJoinFragment;
    }

    @Override
    public void onComplete() {
        Log.d(MocaJoinFragment.getTag(this.fragment), "dataSyncReloadOhPoint, onComplete");
        new MoCaGCMRegister(MocaJoinFragment.getContext(this.fragment)).registerInBackground();
        // A null or empty address counts as missing, and in that case the screen closes without a
        // Wi-Fi registration.
        if (this.fragment.getMACAddress() == null || this.fragment.getMACAddress().length() <= 0) {
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().finish();
            }
        } else {
            this.fragment.loadApiWcsWifiReg(this.fragment.getMACAddress(), true);
        }
    }
}
