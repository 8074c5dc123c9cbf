package kr.ac.vallavo.isilab.kailos.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import kr.ac.vallavo.isilab.kailos.LoggingBehavior;
import kr.ac.vallavo.isilab.kailos.internal.common.Validate;
import kr.ac.vallavo.isilab.kailos.internal.logger.Logger;

/**
 * Wraps LocationManager as the GPS sensor. Both a location update and enough satellite-status
 * events end a non-forever session.
 */
public class GpsSensor extends Sensor implements GpsStatus.Listener, LocationListener {

    private LocationManager locationManager;
    private Criteria criteria;
    private String bestProvider;
    private static final String logTag = GpsSensor.class.getSimpleName();
    /**
     * Counts satellite-status events since the last location update. It is reset on every update.
     */
    private int satelliteCount = 0;
    private boolean firstFixed = false;

    @Override
    public void onLocationChanged(Location location) {
        satelliteCount = 0;
        // bestProvider need not be GPS. Updates from other providers are not forwarded, but they
        // still reset the counter and end a one-shot session below.
        if(location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
            Logger.log(LoggingBehavior.SENSOR, logTag, "receivedData : \n"+location.toString());
            notifyLocation(location);
        }

        if (!isForever()) {
            stopSensing(false);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onGpsStatusChanged(int event) {

        String eventName = null;
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED: {
                eventName = "GPS_EVENT_STARTED";
                break;
            }
            case GpsStatus.GPS_EVENT_STOPPED: {
                eventName = "GPS_EVENT_STOPPED";
                // firstFixed only means a fix happened since the engine last started; a stop event
                // clears it.
                firstFixed = false;
                break;
            }
            case GpsStatus.GPS_EVENT_FIRST_FIX: {
                eventName = "GPS_EVENT_FIRST_FIX";
                firstFixed = true;
                break;
            }
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
                eventName = "GPS_EVENT_SATELLITE_STATUS";
                satelliteCount += 1;
                break;
            }
        }
        Logger.log(LoggingBehavior.SENSOR, logTag, "gpsStatusChanged: " + eventName);

        // Only SATELLITE_STATUS events raise the count. For example, the tenth such event without
        // a fix in between stops a one-shot session. Forever sessions just reset the count and
        // continue.
        if(satelliteCount>=10){
            satelliteCount = 0;
            if(!isForever()){
                stopSensing(false);
            }
        }
    }

    @Override
    protected void checkPermission() {
        Validate.hasAccessFineLocationPermissions(context, true);
        Validate.hasAccessCoarseLocationPermissions(context, true);
    }

    @Override
    protected void initInstanceField() {
        // Runs from the Sensor constructor, so if the permission check throws, this sensor and the
        // SensorController that builds it cannot be created.
        checkPermission();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.criteria = new Criteria();
        // Chosen once with an empty Criteria. enabledOnly is false, so the chosen provider may
        // currently be disabled.
        this.bestProvider = locationManager.getBestProvider(criteria, false);
        locationManager.addGpsStatusListener(this);
    }

    @Override
    protected void initSensorType() {
        this.sensorType = SensorType.GPS;
    }

    @Override
    protected void initSensorOnOff() {
        // The initial state reflects only the GPS provider, not bestProvider.
        if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            this.sensorState = SensorState.ON;
        } else {
            this.sensorState = SensorState.OFF;
        }

        Logger.log(LoggingBehavior.SENSOR, logTag, "%s sensor has been %s", sensorType.name(), sensorState.name());
    }

    @Override
    protected boolean processOn() {
        Intent i = new Intent("android.location.GPS_ENABLED_CHANGE");
        i.putExtra("enabled", true);
        context.sendBroadcast(i);

        // check to see whether the provider is on or not.
        String provider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (!provider.contains(LocationManager.GPS_PROVIDER) ) { //if gps is disabled
            Logger.log(LoggingBehavior.SENSOR, logTag, "GpsSensor is off");

            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
            intent.setData(Uri.parse("3"));
            context.sendBroadcast(intent);

            Logger.log(LoggingBehavior.SENSOR, logTag, "try to turn on the GpsSensor");
        } else {
            Logger.log(LoggingBehavior.SENSOR, logTag, "GpsSensor already is on");
        }

        // Always reports success, so Sensor.on() sets the state to ON whatever the provider
        // setting is afterwards.
        return true;
    }

    @Override
    protected boolean processOff() {
        // check to see whether the provider is on, not.
        String provider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (provider.contains(LocationManager.GPS_PROVIDER)) { //if gps is enabled
            Logger.log(LoggingBehavior.SENSOR, logTag, "GpsSensor is on");

            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
            intent.setData(Uri.parse("3"));
            context.sendBroadcast(intent);

            Logger.log(LoggingBehavior.SENSOR, logTag, "try to turn off the GpsSensor");
        } else {
            Logger.log(LoggingBehavior.SENSOR, logTag, "GpsSensor already is off");
        }

        return true;

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected boolean processStartSensing() {
        // minTime 0 and minDistance 0 ask for every update the provider produces.
        locationManager.requestLocationUpdates(bestProvider, 0, 0, this);
        Logger.log(LoggingBehavior.SENSOR, logTag, "GpsListener is registered successfully");

        return true;
    }

    @Override
    protected boolean processStopSensing() {
        locationManager.removeUpdates(this);
        Logger.log(LoggingBehavior.SENSOR, logTag, "GpsListener is unregistered successfully");
        return true;
    }

    private void notifyLocation(Location receivedData){
        Logger.log(LoggingBehavior.SENSOR, logTag, "FOUND LOCATION: " + receivedData.toString());

        for(SensorListener listener: sensorListeners){
            listener.onReceivedData(SensorType.GPS, receivedData);
        }
    }

    public boolean isFirstFixed() {
        return firstFixed;
    }

}
