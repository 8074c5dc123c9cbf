package kr.ac.vallavo.isilab.kailos;

import kr.ac.vallavo.isilab.kailos.internal.SensorListener;

/**
 * ViterbiServerWithSelfSensing casts SensorType.GPS data from the registered listener to an
 * android Location.
 */
public interface WpsManager {

    public void registerSensorListener(SensorListener listener);
    public void startTracking();
    public void stopTracking();
}
