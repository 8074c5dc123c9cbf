/*
 * Runnable that acts only while the shared last latitude and longitude are both 0. It tries the
 * last known GPS fix. If a fix exists and nothing was sent yet, it stores the coordinates, stops
 * updates, broadcasts the GPS campaign action to MonitorBR and marks the tracker sent. Otherwise
 * it requests network updates and schedules a final check.
 */
package unnamed;

import android.content.Intent;

import com.kt.beacon.GIGAServiceMonitor$MonitorBR;
import com.kt.beacon.auth.LocationTracker;
import com.kt.beacon.utils.LogBeacon;

public class GpsLocationTask implements Runnable {
    final LocationTracker locator;

    public GpsLocationTask(LocationTracker locationTracker) {
        this.locator = locationTracker;
    }

    @Override
    public void run() {
        LogBeacon.e("gps thread");
        try {
            // The pair 0,0 acts as the no-location-yet marker, so any stored fix makes this task
            // do nothing.
            if (LocationTracker.getLastLatitude() == 0 && LocationTracker.getLastLongitude() == 0) {
                LocationTracker.setLastLocation(locator, locator.locationManager.getLastKnownLocation("gps"));
                if (LocationTracker.getLastLocation(locator) != null && !LocationTracker.isSent(locator)) {
                    LocationTracker.setLastLatitude(LocationTracker.getLastLocation(locator).getLatitude());
                    LocationTracker.setLastLongitude(LocationTracker.getLastLocation(locator).getLongitude());
                    locator.stopUpdates();
                    Intent intent = new Intent(locator.context, GIGAServiceMonitor$MonitorBR.class);
                    intent.setAction(locator.context.getPackageName() + ".ACTION_REQUEST_GPS_CAMPAIGN");
                    locator.context.sendBroadcast(intent);
                    LocationTracker.setSent(locator, true);
                } else {
                    // Network updates arrive at most every 3000 ms with no minimum distance,
                    // delivered to the tracker itself as listener.
                    locator.locationManager.requestLocationUpdates("network", 3000, 0, locator);
                    locator.scheduleFinalCheck();
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
