package kr.ac.vallavo.isilab.kailos.internal;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kr.ac.vallavo.isilab.kailos.KailosException;
import kr.ac.vallavo.isilab.kailos.KailosSdk;
import kr.ac.vallavo.isilab.kailos.LoggingBehavior;
import kr.ac.vallavo.isilab.kailos.internal.common.Validate;
import kr.ac.vallavo.isilab.kailos.internal.logger.Logger;

/**
 * Base lifecycle OFF -> ON -> SENSING -> IDLE, where every state except OFF counts as on.
 * Subclasses do only the platform work in the process hooks; state changes and listener
 * notification happen here.
 */
public abstract class Sensor {

    private static final String logTag = Sensor.class.getSimpleName();

    protected SensorState sensorState;
    protected SensorType sensorType = SensorType.NO_NAME;
    protected boolean checkPermissionAlways = true;

    protected List<SensorListener> sensorListeners = new ArrayList<>();

    protected Context context;
    protected boolean flagIsForever;

    /**
     * These hooks run before subclass field initializers. A subclass field with an initializer
     * would overwrite a value set in a hook. initInstanceField must come before initSensorOnOff,
     * which may use what it created.
     */
    public Sensor() {
        this.context = KailosSdk.getApplicationContext();
        initInstanceField();
        initSensorType();
        initSensorOnOff();
    }

    /****************************************************************
     *
     * Abstract methods
     *
     ****************************************************************/

    /**
     * This method is for checking related permissions.
     */
    protected abstract void checkPermission();

    /**
     * This method is for initiating instance variables.
     */
    protected abstract void initInstanceField();

    /**
     * This method is for setting right sensor enum type.
     */
    protected abstract void initSensorType();

    /**
     * This method is for setting right ON/OFF state.
     */
    protected abstract void initSensorOnOff();

    /**
     * This method is called when the sensor state is changed from OFF to ON.
     * Never call this directly. Use {@link Sensor#on()} instead.
     *
     * @return boolean true if the sensor on was successful
     */
    protected abstract boolean processOn();

    /**
     * This method is called when the sensor state is changed from ON to OFF.
     * Never call this directly. Use {@link Sensor#off()} instead.
     *
     * @return boolean true if the sensor off was successful
     */
    protected abstract boolean processOff();

    /**
     * This method is called when the sensor state is changed from ON to SENSING.
     * Never call this directly. Use {@link Sensor#startSensing(boolean, boolean)} instead.
     *
     * @return boolean true if the sensor service connection was successful
     */
    protected abstract boolean processStartSensing();

    /**
     * This method is called when the sensor state is changed from SENSING to IDLE.
     * Never call this directly. Use {@link Sensor#stopSensing(boolean)} instead.
     *
     * @return boolean true if the sensor service disconnection was successful
     */
    protected abstract boolean processStopSensing();


    /****************************************************************
     *
     * public methods
     *
     ****************************************************************/

    public void on() {
        // IDLE also counts as on, so calling on() from IDLE does nothing.
        if (!isOn() && !isSensing()) {
            // A permission check that throws aborts before processOn is called.
            if (checkPermissionAlways()) checkPermission();

            boolean isTurnedOn = processOn();

            if (isTurnedOn) {
                this.sensorState = SensorState.ON;
                Logger.log(LoggingBehavior.SENSOR, logTag, "Turned %s %s sensor successfully", sensorState.name(), sensorType.name());
                notifySensorStateChanged();
            } else {
                Log.d("KailosSdk." + logTag, "[WARN] Fail to turn on the " + sensorType.name() + " sensor");
            }
        } else {
            Logger.log(LoggingBehavior.SENSOR,
                    logTag, "%s sensor has been already ON", sensorType.name());
        }
    }

    public void off() {
        // off() while sensing goes through stopSensing(true), which stops first and then calls
        // off() again from IDLE.
        if (!isOn()) {
            Logger.log(LoggingBehavior.SENSOR,
                    logTag, "%s sensor is already off", sensorType.name());
        } else if (isSensing()) {
            stopSensing(true);
        } else {
            boolean isTurnedOff = processOff();

            if (isTurnedOff) {
                this.sensorState = SensorState.OFF;
                Logger.log(LoggingBehavior.SENSOR, logTag, "Turned %s %s sensor successfully", sensorState.name(), sensorType.name());
                notifySensorStateChanged();
            } else {
                Log.d("KailosSdk." + logTag, "[WARN] Fail to turn off the " + sensorType.name() + " sensor");
            }
        }
    }

    public void startSensing(boolean isForever, boolean shouldTurnOn) {
        if (isSensing()) {
            Logger.log(LoggingBehavior.SENSOR, logTag,
                    "%s sensor has been already sensing", sensorType.name());
        } else {
            Logger logger = new Logger(LoggingBehavior.SENSOR, logTag);
            logger.append("StartSening:\n");
            logger.appendKeyValue("\tforever", isForever);
            logger.appendKeyValue("\tshouldOn", shouldTurnOn);
            logger.log();

            if (!isOn()) {
                // An OFF sensor with shouldTurnOn false throws KailosException instead of
                // starting.
                if (shouldTurnOn) {
                    on();
                } else {
                    throw new KailosException("The " + sensorType.name() + " sensor is off. " +
                            "make sure to call on() first or pass true to shouldOn parameter of this method");
                }
            }

            // Set before processStartSensing, so updates that arrive during start already see the
            // mode.
            this.flagIsForever = isForever;

            boolean isStartedSensing = processStartSensing();
            if (isStartedSensing) {
                this.sensorState = SensorState.SENSING;
                Logger.log(LoggingBehavior.SENSOR, logTag, "Start sensing %s", sensorType.name());
                notifySensorStateChanged();
            } else {
                Log.d("KailosSdk." + logTag, "[WARN] Fail to start sensing " + sensorType.name());
            }
        }
    }

    public void stopSensing(boolean shouldTurnOff) {
        if (!isSensing()) {
            Logger.log(LoggingBehavior.SENSOR, logTag,
                    "%s sensor has been already stopped", sensorType.name());
        } else if (!isOn()) {
            Logger.log(LoggingBehavior.SENSOR, logTag,
                    "%s sensor has been off", sensorType.name());
        } else {
            Logger logger = new Logger(LoggingBehavior.SENSOR, logTag);
            logger.append("StopSening:\n");
            logger.appendKeyValue("\tshouldOff", shouldTurnOff);
            logger.log();

            boolean isStopedSensing = processStopSensing();

            if (isStopedSensing) {
                this.sensorState = SensorState.IDLE;
                Logger.log(LoggingBehavior.SENSOR, logTag, "Stop sensing %s", sensorType.name());
                notifySensorStateChanged();
            } else {
                Log.d("KailosSdk." + logTag, "[WARN] Fail to stop sensing " + sensorType.name());
            }
            // Cleared even when processStopSensing reports failure.
            this.flagIsForever = false;

            if (shouldTurnOff) off();
        }
    }

    public boolean isOn() {
        return sensorState != SensorState.OFF;
    }

    public boolean isSensing() {
        return sensorState == SensorState.SENSING;
    }

    public boolean isForever() {
        return flagIsForever;
    }

    public SensorType getSensorType() {
        return sensorType;
    }

    public void initSensorType(SensorType sensorType) {
        this.sensorType = sensorType;
    }

    public SensorState getSensorState() {
        return sensorState;
    }

    public void setSensorState(SensorState sensorState) {
        this.sensorState = sensorState;
    }


    public boolean checkPermissionAlways() {
        return this.checkPermissionAlways;
    }

    public void setCheckingPermission(boolean checkPermissionAlways) {
        this.checkPermissionAlways = checkPermissionAlways;
    }

    /**
     * Returns whether Kailos has permissions that are required or not to process this Sensor.
     * @return boolean true if the Sensor has permissions.
     */
    public boolean hasPermission(){
        boolean result = false;
        // Any RuntimeException from checkPermission counts as a missing permission.
        try {
            checkPermission();
            result = true;
        } catch (RuntimeException ignored){}

        return result;
    }

    public void registerSensorListener(SensorListener sensorListener) {
        Validate.notNull(sensorListener, "sensorListener");

        // Duplicates are ignored; equality follows equals().
        if (!sensorListeners.contains(sensorListener)) {
            sensorListeners.add(sensorListener);
        }
    }

    public void unregisterSensorListener(SensorListener sensorListener) {
        Validate.notNull(sensorListener, "sensorListener");

        if (sensorListeners.contains(sensorListener)) {
            sensorListeners.remove(sensorListener);
        }
    }

    public void unregisterAllSensorListeners() {
        sensorListeners.clear();
    }

    protected void notifySensorStateChanged() {
        // Listeners are notified in registration order. Registering or unregistering from inside a
        // callback changes the ArrayList during iteration and throws
        // ConcurrentModificationException.
        for (SensorListener sensorListener : sensorListeners) {
            sensorListener.onStateChanged(sensorType, sensorState);
        }
    }

}
