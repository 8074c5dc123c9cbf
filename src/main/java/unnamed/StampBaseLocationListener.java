/*
 * Reacts to a new location fix for the stamp list. It logs the coordinates and saves them as a
 * latitude and longitude pair through LocationUtils. It then empties the stamp list and notifies
 * the adapter, reloads with the fragment's current sort type, and closes the progress dialog
 * registered under the fragment's log tag.
 */
package unnamed;

import android.location.Location;
import android.util.Pair;

import com.kt.android.showtouch.fragment.menu.StampBaseListFragment;
import com.kt.android.showtouch.location.LocationUtils;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

public class StampBaseLocationListener implements LocationUtils.LocationChangedListener {
    final StampBaseListFragment fragment;

    public StampBaseLocationListener(StampBaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(StampBaseListFragment.getLogTag(this.fragment), "checkLocation onLocationChanged");
        Log.d(StampBaseListFragment.getLogTag(this.fragment), " - getLatitude :  " + location.getLatitude());
        Log.d(StampBaseListFragment.getLogTag(this.fragment), " - getLongitude : " + location.getLongitude());

        LocationUtils.savePreparenceLocation(StampBaseListFragment.getFragmentContext(this.fragment), new Pair<>(location.getLatitude(), location.getLongitude()));

        // Clearing and notifying the adapter first empties the visible list before loadRefresh
        // refills it, so earlier rows are not left on screen.
        StampBaseListFragment.getStampItems(this.fragment).clear();
        StampBaseListFragment.getStampAdapter(this.fragment).notifyDataSetChanged();
        this.fragment.loadRefresh(fragment.sort_type);

        ProgressUtil.getInstance().closeProgress(StampBaseListFragment.getLogTag(this.fragment));
    }
}
