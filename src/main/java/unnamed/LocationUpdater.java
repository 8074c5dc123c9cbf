/*
 * Android LocationListener that passes every new fix straight to the static EchossManager.setLoc,
 * with no filtering by accuracy or provider; provider enable, disable and status callbacks do
 * nothing.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.nortadex.echosdk.EchossManager;

public final class LocationUpdater implements LocationListener {

    
    public LocationUpdater(EchossManager echosssdk) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        EchossManager.setLoc(location);
    }

    @Override
    public final void onProviderDisabled(String str) {
    }

    @Override
    public final void onProviderEnabled(String str) {
    }

    @Override
    public final void onStatusChanged(String str, int status, Bundle bundle) {
    }
}
