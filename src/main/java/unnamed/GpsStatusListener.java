/*
 * Keeps the owning overlay's hasFix flag in step with GPS status: the first fix sets it, and every
 * satellite-status event runs checkFixTimeout, which clears a fix older than 6 seconds.
 */
package unnamed;

import android.location.GpsStatus;

class GpsStatusListener implements GpsStatus.Listener {
	final UserLocationOverlay overlay;
	
	GpsStatusListener(UserLocationOverlay parent) {
		this.overlay = parent;
	}
	
    public void onGpsStatusChanged(int event) {
        switch (event) {
        case GpsStatus.GPS_EVENT_FIRST_FIX:
            overlay.hasFix = true;
            break;

        case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
        	overlay.checkFixTimeout();
            break;
        }
    }
}
