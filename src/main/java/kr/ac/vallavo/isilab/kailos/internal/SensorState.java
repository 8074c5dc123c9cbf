package kr.ac.vallavo.isilab.kailos.internal;

/**
 * IDLE means sensing has stopped while the sensor is still on. Only OFF makes isOn() false.
 */
public enum SensorState {
    ON, SENSING, IDLE, OFF
}
