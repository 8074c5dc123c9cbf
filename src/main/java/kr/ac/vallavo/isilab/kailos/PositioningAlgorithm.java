/*
 * Base class for positioning strategies. requestLocation first checks that a listener is
 * registered. It then hands the scan results, and optionally a GPS fix, to the subclass's
 * estimateLocation, which reports back through locationListener.
 */
package kr.ac.vallavo.isilab.kailos;

import android.location.Location;
import android.net.wifi.ScanResult;

import java.util.List;

public abstract class PositioningAlgorithm {
    private static final String LOG_TAG = PositioningAlgorithm.class.getSimpleName();
    /**
     * Holds one listener at a time; registering again replaces it. It can be cleared after a
     * request has started, and ViterbiServer checks it for null on completion and drops the result
     * when it is null.
     */
    protected KailosLocationListener locationListener;

    protected abstract void estimateLocation(List<ScanResult> list);

    protected abstract void estimateLocation(List<ScanResult> list, Location location);

    public void registerLocationListener(KailosLocationListener locationListener2) {
        this.locationListener = locationListener2;
    }

    public void unregisterLocationListener() {
        this.locationListener = null;
    }

    public void requestLocation(List<ScanResult> wifiScanResults) {
        checkListenerRegistered(this.locationListener);
        estimateLocation(wifiScanResults);
    }

    public void requestLocation(List<ScanResult> wifiScanResults, Location gpsLocation) {
        checkListenerRegistered(this.locationListener);
        estimateLocation(wifiScanResults, gpsLocation);
    }

    private void checkListenerRegistered(KailosLocationListener listener) {
        if (listener == null) {
            throw new KailosException("LocationListener has not been registered, make sure to call registerLocationListener() first.");
        }
    }
}
