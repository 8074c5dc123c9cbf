package kr.ac.vallavo.isilab.kailos;

import android.location.Location;
import android.util.Log;

import java.util.List;

import kr.ac.vallavo.isilab.kailos.internal.SensorController;
import kr.ac.vallavo.isilab.kailos.internal.SensorListener;
import kr.ac.vallavo.isilab.kailos.internal.SensorState;
import kr.ac.vallavo.isilab.kailos.internal.SensorType;
import kr.ac.vallavo.isilab.kailos.internal.common.Validate;
import kr.ac.vallavo.isilab.kailos.internal.utils.ObjectUtils;

import unnamed.LocationHolder;

/**
 * Feeds sensor data into a ViterbiServer and passes its results to one KailosLocationListener. It
 * listens both to the shared SensorController and to an optional WpsManager.
 */
public class ViterbiServerWithSelfSensing implements KailosLocationListener, SensorListener {
    private static final String logTag = ViterbiServerWithSelfSensing.class.getSimpleName();

    private SensorController sensorController;
    private ViterbiServer viterbiServer;
    private KailosLocationListener locationListener;
    private SensorListener sensorListener;
    /**
     * running is set by both getLocation and startTracking, but tracking is set only by
     * startTracking. So running without tracking means a single request is in progress.
     */
    private boolean running = false;
    private boolean tracking = false;
    private LocationResultType lastResultType = LocationResultType.NOT_FOUND_LOCATION;

    private WpsManager wpsManager;
    private boolean wpsEnabled;
    private boolean paused;
    private boolean usePendingWps;
    private LocationHolder pendingWpsData;


    public ViterbiServerWithSelfSensing() {
        wpsEnabled = true;
        paused = false;
        usePendingWps = true;
        // Pairs the first Wi-Fi scan with the first WPS location. Whichever of the two arrives
        // second sends the combined request.
        pendingWpsData = new LocationHolder(this);

        // Register Sensor Controller
        sensorController = SensorController.getInstance();
        // SensorController is a process-wide singleton, so the WIFI type registered here stays
        // enabled for every other user of the controller.
        sensorController.registerSensorType(SensorType.WIFI);
        sensorController.registerSensorListener(this);

        // Register ViterbiServer
        viterbiServer = new ViterbiServer();
        viterbiServer.registerLocationListener(this);
    }

    public ViterbiServerWithSelfSensing(KailosLocationListener locationListener) {
        this();
        registerLocationListener(locationListener);
    }

    public void registerLocationListener(KailosLocationListener locationListener) {
        Validate.notNull(locationListener, "locationListener");
        this.locationListener = locationListener;
    }

    public void registerSensorListener(SensorListener sensorListener) {
        Validate.notNull(sensorListener, "sensorListener");
        this.sensorListener = sensorListener;
    }

    public void enableSensor(SensorType sensorType) {
        sensorController.registerSensorType(sensorType);
    }

    public void enableWps(boolean enable) {this.wpsEnabled = enable;}

    public boolean isWpsEnabled() { return wpsEnabled;}

    public void registerWpsManager(WpsManager wpsManager) {
        this.wpsManager = wpsManager;
        // WPS locations then arrive through onReceivedData, which treats them as SensorType.GPS
        // data.
        this.wpsManager.registerSensorListener(this);
    }

    /**
     * A single request starts sensing in non-forever mode. running is cleared again when the
     * result comes back in onReceivedLocation, or in onFail.
     */
    public void getLocation() {
        if (!running && !tracking) {
            running = true;
            sensorController.startSensing(false, true);
            if(wpsManager != null && wpsEnabled) wpsManager.startTracking();
        } else {
            Log.d("KailosSdk." + logTag, "getLocation() method is not working in the tracking mode.");
        }
    }

    public void startTracking() {
        if (!running && !tracking) {
            running = true;
            tracking = true;
            sensorController.startSensing(true, true);
            if(wpsManager != null && wpsEnabled) wpsManager.startTracking();
        } else {
            Log.d("KailosSdk." + logTag, "Fail to start tracking. Make sure to check ...");
        }
    }

    public void stopTracking() {
        sensorController.stopSensing(false);
        running = false;
        tracking = false;
        // Makes the next session pair a scan with a WPS location again before sending requests.
        usePendingWps = true;
        pendingWpsData.location = null;
        pendingWpsData.scanResults = null;
        lastResultType = LocationResultType.NOT_FOUND_LOCATION;
    }

    @Override
    public void onReceivedData(SensorType sensorType, Object data) {
        // The second if below is a separate statement, not an else branch. Forwarding to
        // sensorListener never stops the dispatch that follows.
        if(sensorListener != null) {
            sensorListener.onReceivedData(sensorType, data);
        } if(sensorType == SensorType.WIFI){
            List results = (List) data;
            if(wpsManager != null && wpsEnabled) {
                // Without a WpsManager, with WPS disabled, or when usePendingWps is off, every scan
                // goes straight to requestLocation without a location.
                if(usePendingWps) {
                    // A null pending location means WPS has not answered yet, so the scan is
                    // stored to wait for it.
                    if(pendingWpsData.location == null) {
                        pendingWpsData.scanResults = results;
                    } else {
                        viterbiServer.requestLocation(results, pendingWpsData.location);
                        usePendingWps = false;
                    }
                } else {
                    viterbiServer.requestLocation(results);
                }
            } else {
                viterbiServer.requestLocation(results);
            }
        } else if(sensorType == SensorType.GPS) {
            Location location = (Location) data;
            Log.d("KailosSdk." + logTag, "wps: "+location.toString());
            // When usePendingWps is off, a GPS location is only logged and then dropped.
            if(usePendingWps && wpsEnabled){
                if(pendingWpsData.scanResults == null) {
                    pendingWpsData.location = location;
                } else {
                    viterbiServer.estimateLocation(pendingWpsData.scanResults, location);
                    usePendingWps = false;
                }
            }
        }

    }

    public boolean isPause() {
        return paused;
    }

    public void setPause(boolean isPausing){
        this.paused = isPausing;
    }

    public boolean isInServiceBoundary(Location location) {
        return this.viterbiServer.isInServiceBoundary(location);
    }

    @Override
    public void onStateChanged(SensorType sensorType, SensorState sensorState) {
        if(sensorListener != null) {
            sensorListener.onStateChanged(sensorType, sensorState);
        }
    }

    @Override
    public void onReceivedLocation(LocationResultType locationResultType, KailosLocation KailosLocation) {
        // For the single location request
        if (!ObjectUtils.isNull(locationListener)) {
            // For a single request, running is cleared before the listener runs, so the listener
            // may call getLocation again.
            if (tracking == false) {
                running = false;
            }

            locationListener.onReceivedLocation(locationResultType, KailosLocation);
            if (KailosLocation != null) {
                Log.d("KailosSdk." + logTag, "locationResultType: " + locationResultType.name() + ", loc: " + KailosLocation.toString());
            }
        }
    }

    @Override
    public void onFail(KailosException e) {
        if (tracking == false) {
            running = false;
        }
        if (locationListener != null) {
            locationListener.onFail(e);
        }
    }

    public boolean isRunning() { return running; }

    public void enableSession(boolean isSessionEnabled) {
        viterbiServer.enableSession(isSessionEnabled);
    }

    public boolean isSessionEnabled() {
        return viterbiServer.isSessionEnabled();
    }

}
