/*
 * On a location update, it logs the coordinates and saves latitude and longitude through
 * LocationUtils. It then asks the fragment to load nearby stamps and closes the progress
 * indicator.
 */
package unnamed;

import android.location.Location;
import android.util.Pair;

import com.kt.android.showtouch.fragment.menu.StampAroundFragment;
import com.kt.android.showtouch.location.LocationUtils;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

public class StampAroundLocationListener implements LocationUtils.LocationChangedListener {
    final StampAroundFragment fragment;

    public StampAroundLocationListener(StampAroundFragment stampAroundFragment) {
        this.fragment = stampAroundFragment;
    }

    @Override // com.kt.android.showtouch.location.LocationUtils.LocationChangedListener
    public void onLocationChanged(Location loc) {
        Log.d(StampAroundFragment.getLogTag(this.fragment), "checkLocation onLocationChanged");
        Log.d(StampAroundFragment.getLogTag(this.fragment), " - getLatitude :  " + loc.getLatitude());
        Log.d(StampAroundFragment.getLogTag(this.fragment), " - getLongitude : " + loc.getLongitude());
        // The position is saved before the load starts, so the stored location is already the new
        // fix when doLoadStamps runs.
        LocationUtils.savePreparenceLocation(StampAroundFragment.getFragmentContext(this.fragment), new Pair<>(loc.getLatitude(), loc.getLongitude()));
        StampAroundFragment.doLoadStamps(this.fragment);
        // The progress is closed right after the load is started; the response and error listeners
        // also close it under the same tag.
        ProgressUtil.getInstance().closeProgress(StampAroundFragment.getLogTag(this.fragment));
    }
}
