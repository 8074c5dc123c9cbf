package kr.ac.vallavo.isilab.kailos.internal;

/**
 * NO_NAME is the Sensor default until initSensorType sets a real type. SensorController maps it to
 * no sensor.
 */
public enum SensorType {
    WIFI, GPS, NO_NAME
}
