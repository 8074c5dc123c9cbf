/*
 * Like GpsLocationTask but for the network provider, and it acts only while the shared coordinates
 * are still 0,0. If a last known network location exists and nothing was sent yet, it stores the
 * location, stops updates and broadcasts the GPS campaign action to MonitorBR. Otherwise it stops
 * updates and logs the failure.
 */
package unnamed;

import android.content.Intent;

import com.kt.beacon.GIGAServiceMonitor$MonitorBR;
import com.kt.beacon.auth.LocationTracker;
import com.kt.beacon.utils.LogBeacon;

public class NetworkLocationTask implements Runnable {
    final LocationTracker locator;

    public NetworkLocationTask(LocationTracker locationTracker) {
        this.locator = locationTracker;
    }

    @Override
    public void run() {
        LogBeacon.e("network thread");
        try {
            if (LocationTracker.getLastLatitude() == 0 && LocationTracker.getLastLongitude() == 0) {
                LocationTracker.setLastLocation(locator, locator.locationManager.getLastKnownLocation("network"));

                if (LocationTracker.getLastLocation(locator) != null && !LocationTracker.isSent(locator)) {
                    LocationTracker.setLastLatitude(LocationTracker.getLastLocation(locator).getLatitude());
                    LocationTracker.setLastLongitude(LocationTracker.getLastLocation(locator).getLongitude());
                    locator.stopUpdates();
                    Intent intent = new Intent(locator.context, GIGAServiceMonitor$MonitorBR.class);
                    intent.setAction(locator.context.getPackageName() + ".ACTION_REQUEST_GPS_CAMPAIGN");
                    locator.context.sendBroadcast(intent);
                } else {
                    locator.stopUpdates();
                    LogBeacon.e("GPS수집 실패");
                }
            }
            // Runs whatever the outcome, resetting sent to false so a later GpsLocationTask run
            // can broadcast again. This task never sets sent to true.
            LocationTracker.setSent(locator, false);

        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
