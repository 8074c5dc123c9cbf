package kr.ac.vallavo.isilab.kailos.internal;

/**
 * What receivedData holds depends on sensorType: a List for WIFI and an android Location for GPS.
 */
public interface SensorListener {
    void onReceivedData(SensorType sensorType, Object receivedData);
    void onStateChanged(SensorType sensorType, SensorState sensorState);
}
