/*
 * Runnable that stops location updates on the given GpsLocator. If the shared GpsLocator.gpsForced
 * flag is set, it also sends a deactivateGPS command and clears the flag, so the command goes out
 * once per forced activation.
 */
package unnamed;

import android.os.Bundle;

import com.kt.beacon.auth.GpsLocator;
import com.kt.beacon.utils.LogBeacon;

public class GpsDeactivateTask implements Runnable {

    final GpsLocator service;

    public GpsDeactivateTask(GpsLocator gpsLocator) {
        this.service = gpsLocator;
    }

    @Override
    public void run() {
        LogBeacon.e("thread : ");
        service.stopLocationUpdates();
        // gps를 켰다면 다시 끈다.
        if (GpsLocator.gpsForced) {
            GpsLocator.getInstance().sendGpsCommand(GpsLocator.getContext(service), "deactivateGPS", new Bundle());
            GpsLocator.gpsForced = false;
        }
    }

}
