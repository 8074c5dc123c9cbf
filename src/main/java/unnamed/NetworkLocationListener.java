/*
 * Passes network-provider positions to the owning overlay only while no GPS fix is held. The
 * position is converted from coordinate system 1 to 9 and stored with its accuracy. The map is
 * then recentred, or in base mode message 0 is sent to the map's handler instead.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.KMap.UserLocationType;

class NetworkLocationListener implements LocationListener {
	final UserLocationOverlay overlay;
	
    NetworkLocationListener(UserLocationOverlay parent) {
    	this.overlay = parent;
    }
    
    public void onStatusChanged(String provider, int status, Bundle extras) {
        
    }

    public void onProviderEnabled(String provider) {
        
    }

    public void onProviderDisabled(String provider) {
        
    }

    public void onLocationChanged(Location location) {
        // Runs first so that a GPS fix older than 6 seconds is dropped and this update can take
        // over.
        overlay.checkFixTimeout();

        if (overlay.hasFix == false) {
            overlay.location = overlay.map.getProjection().transCoordination(1, 9, new Coord((float) location.getLongitude(), (float) location
            		.getLatitude()));
            overlay.accuracy = location.getAccuracy();

            if (overlay.type != UserLocationType.TYPE_BASE) {
            	overlay.map.setMapCenter(overlay.location);
            } else {
            	KMap.getMessageHandler(overlay.map).sendEmptyMessage(0);
            }
        }
    }
}
