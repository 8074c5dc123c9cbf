package kr.ac.vallavo.isilab.kailos.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kr.ac.vallavo.isilab.kailos.KailosException;
import kr.ac.vallavo.isilab.kailos.internal.common.Validate;
import kr.ac.vallavo.isilab.kailos.internal.utils.ObjectUtils;

/**
 * Process-wide singleton owning one Wi-Fi and one GPS sensor. Only types in enabledTypes are
 * started, stopped or forwarded.
 */
public class SensorController implements SensorListener {

    private static final String logTag = SensorController.class.getSimpleName();
    private static SensorController instance;

    private HashSet<SensorType> enabledTypes;
    private List<SensorListener> listeners;

    private WifiSensor wifiSensor;
    private GpsSensor gpsSensor;

    private SensorController() {
        this.enabledTypes = new HashSet<>();
        this.listeners = new ArrayList<>();
        this.wifiSensor = new WifiSensor();
        this.gpsSensor = new GpsSensor();
    }

    /**
     * The first call constructs both sensors, which reads KailosSdk's application context, so that
     * context must be available by then.
     */
    public static SensorController getInstance() {
        if (ObjectUtils.isNull(instance)) instance = new SensorController();
        return instance;
    }

    public void registerSensorType(SensorType type) {
        Validate.notNull(type, "sensorType");

        // Registering a type also subscribes the controller to that sensor. Repeating a
        // registration does nothing.
        if (enabledTypes.contains(type) == false) {
            enabledTypes.add(type);

            if( type == SensorType.WIFI) {
                wifiSensor.registerSensorListener(this);
            } else if(type == SensorType.GPS) {
                gpsSensor.registerSensorListener(this);
            }
        }
    }

    public boolean isWifiSensorRegistered() {
        return enabledTypes.contains(SensorType.WIFI);
    }

    public boolean isGpsSensorRegistered() {
        return enabledTypes.contains(SensorType.GPS);
    }

    public void unregisterSensorType(SensorType type) {
        Validate.notNull(type, "sensorType");

        if (enabledTypes.contains(type)) {
            // Unregistering stops forwarding but does not stop a sensor that is currently sensing.
            enabledTypes.remove(type);

            if( type == SensorType.WIFI) {
                wifiSensor.unregisterSensorListener(this);
            } else if(type == SensorType.GPS) {
                gpsSensor.unregisterSensorListener(this);
            }
        }
    }

    public void registerSensorListener(SensorListener sensorListener) {
        Validate.notNull(sensorListener, "sensorListener");

        if (listeners.contains(sensorListener) == false) {
            listeners.add(sensorListener);
        }
    }

    public void unregisterSensorListener(SensorListener sensorListener) {
        Validate.notNull(sensorListener, "sensorListener");

        if (listeners.contains(sensorListener)) {
            listeners.remove(sensorListener);
        }
    }

    public void onSensors() {
        for (SensorType type : enabledTypes) {
            getSensor(type).on();
        }
    }

    public void offSensors() {
        for (SensorType type : enabledTypes) {
            getSensor(type).off();
        }
    }

    public void startSensing(boolean isForever, boolean shouldTurnOn) {
        // Visits enabled types in HashSet order, so there is no fixed order between Wi-Fi and GPS.
        // An exception from one sensor skips the rest.
        for (SensorType type : enabledTypes) {
            getSensor(type).startSensing(isForever, shouldTurnOn);
        }
    }

    public void startSensing(SensorType type, boolean isForever, boolean shouldTurnOn) {
        if (enabledTypes.contains(type) == false) {
            throw new KailosException("The " + type.name() + " has not been registered, make sure to call registerSensorType(SensorType) first.");
        } else {
            getSensor(type).startSensing(isForever, shouldTurnOn);
        }
    }

    public void stopSensing(boolean shouldTurnOff) {
        for (SensorType type : enabledTypes) {
            getSensor(type).stopSensing(shouldTurnOff);
        }
    }

    public void stopSensing(SensorType type, boolean shouldTurnOff) {
        if (enabledTypes.contains(type) == false) {
            throw new KailosException("The " + type.name() + " has not been registered");
        } else {
            getSensor(type).stopSensing(shouldTurnOff);
        }
    }

    /**
     * Returns null for NO_NAME.
     */
    private Sensor getSensor(SensorType type) {
        Sensor sensor = null;
        switch (type) {
            case WIFI:
                sensor = wifiSensor;
                break;
            case GPS:
                sensor = gpsSensor;
                break;
        }
        return sensor;
    }

    /****************************************************************
     *
     * implementation of the SensorListener interface method
     *
     ****************************************************************/
    private void notifyReceivedData(SensorType sensorType, Object receivedData) {
        // Events from a type that was unregistered are dropped here, even while that sensor keeps
        // reporting.
        if (enabledTypes.contains(sensorType)) {
            for (SensorListener listener : listeners) {
                listener.onReceivedData(sensorType, receivedData);
            }
        }
    }

    private void notifyStateChanged(SensorType sensorType, SensorState sensorState) {
        if (enabledTypes.contains(sensorType)) {
            for (SensorListener listener : listeners) {
                listener.onStateChanged(sensorType, sensorState);
            }
        }
    }

    @Override
    public void onReceivedData(SensorType sensorType, Object receivedData) {
        notifyReceivedData(sensorType, receivedData);
    }

    @Override
    public void onStateChanged(SensorType sensorType, SensorState sensorState) {
        notifyStateChanged(sensorType, sensorState);
    }

    public boolean isGpsFirstFixed() {
        return this.gpsSensor.isFirstFixed();
    }
}
