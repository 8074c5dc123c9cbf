/*
 * Refreshes location state after a data sync completes. It first stops any GPS the application
 * object is using. If a new GpsInfo reports a location, it turns GPS back on through the
 * application. Otherwise it restores the last stored coordinates and refreshes AroundFragment.
 */
package unnamed;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.GpsInfo;
import com.rcm.android.util.Preparence;

public class MocaJoinGpsSyncListener implements DataSyncManager.OnDataSyncListener {
    final MocaJoinFragment fragment;

    public MocaJoinGpsSyncListener(MocaJoinFragment mocaJoinFragment) {
        this.fragment = mocaJoinFragment;
    }

    @Override
    public void onComplete() {
        // The listener may fire after the fragment is detached, and the application context cannot
        // be reached without an activity.
        if (this.fragment.getActivity() == null) {
            return;
        }
        GlobalApps gapp = (GlobalApps) this.fragment.getActivity().getApplicationContext();
        GpsInfo gps = new GpsInfo(Loading2._instance, false);
        if (gapp.gps != null) {
            gapp.gps.stopUsingGPS();
        }
        if (gps.isGetLocation()) {
            gapp.TurnOnGPS(MocaJoinFragment.getContext(this.fragment), false);
            // Returning here means the stored coordinates and the AroundFragment refresh apply
            // only when no location is available.
            return;
        }
        Preparence prefData = new Preparence(MocaJoinFragment.getContext(this.fragment), "userposition", 0);
        // When no value is stored, the default strings are parsed into latitude and longitude.
        gapp.latitude = Double.parseDouble(prefData.getPrefrenceData("latitude", "37.5570313"));
        gapp.longitude = Double.parseDouble(prefData.getPrefrenceData("longitude", "126.9257227"));
        AroundFragment mArdFragment = AroundFragment.getInstance();
        if (mArdFragment != null) {
            mArdFragment.Init();
        }
    }
}
