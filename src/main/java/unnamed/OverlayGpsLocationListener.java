/*
 * Applies every GPS position to the owning overlay, whether or not a fix was held. It stamps the
 * fix time, sets hasFix, and stores the converted position and accuracy. It then recentres the
 * map, or in base mode sends message 0 to the map's handler.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.KMap.UserLocationType;

class OverlayGpsLocationListener implements LocationListener {
	final UserLocationOverlay overlay;
	
    OverlayGpsLocationListener(UserLocationOverlay parent) {
    	this.overlay = parent;
    }
    
    public void onStatusChanged(String provider, int status, Bundle extras) {
        
    }

    public void onProviderEnabled(String provider) {
        
    }

    public void onProviderDisabled(String provider) {
        
    }
    
    public void onLocationChanged(Location location) {
        // checkFixTimeout compares against this timestamp, which keeps network updates blocked for
        // 6 seconds.
        overlay.lastFixTime = System.currentTimeMillis();

        if (overlay.hasFix == false) {
            overlay.hasFix = true;
        }

        // Coord takes longitude as x and latitude as y.
        overlay.location = overlay.map.getProjection().transCoordination(1, 9, new Coord((float) location.getLongitude(),
                (float) location.getLatitude()));
        overlay.accuracy = location.getAccuracy();

        
        if (overlay.type != UserLocationType.TYPE_BASE) {
            overlay.map.setMapCenter(overlay.location);
        } else {
            KMap.getMessageHandler(overlay.map).sendEmptyMessage(0);
        }
    }
}
