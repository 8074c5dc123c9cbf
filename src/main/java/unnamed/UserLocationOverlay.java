/*
 * Shows the user's position and keeps the map following it. The constructor registers a GPS
 * listener, a network listener and a GPS status listener, which write location, accuracy, hasFix
 * and lastFixTime straight into this object's package fields. The compass listener is registered
 * only while sensor tracking is on, and it rotates the map in compass-trace mode. draw paints the
 * accuracy circle, the direction icon and the user icon at the stored location, and stopTracking
 * unregisters every listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;

import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.KMap.UserLocationType;
import beldatro.android.map.Pixel;
import beldatro.android.map.overlay.Overlay;

public class UserLocationOverlay extends Overlay {
    final KMap map;

    Drawable userIcon;
    Drawable directionIcon;
    Paint paint;

    LocationManager locationManager;

    /**
     * Starts in north-up trace, so both location listeners recentre the map until the type is
     * changed to base.
     */
    UserLocationType type = UserLocationType.TYPE_NORTH_UP_TRACE;
    /**
     * Null until the first accepted position; draw paints nothing before then.
     */
    Coord location;
    float accuracy;
    boolean sensorsEnabled = false;
    /**
     * True while a GPS fix counts as current; network positions are ignored while it is set.
     */
    boolean hasFix = false;
    long lastFixTime = 0;

    SensorManager sensorManager;
    private Sensor accelerometer, orientationSensor;
    float[] rotationMatrix = new float[9];
    float[] orientation = new float[3];
    int sensorCount = 0;
    float heading = 0f;

    LocationListener gpsListener = new OverlayGpsLocationListener(this);
    LocationListener networkListener = new NetworkLocationListener(this);
    GpsStatus.Listener gpsStatusListener = new GpsStatusListener(this);
    boolean compassReady = false;

    SensorEventListener sensorListener = new CompassSensorListener(this);

    public UserLocationOverlay(KMap map, Drawable userIcon, Drawable directionIcon, Context context) {
        this.map = map;

        this.userIcon = userIcon;
        this.directionIcon = directionIcon;

        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // GPS updates are requested with no minimum interval or distance, network updates with a
        // minimum of 6000 ms and 15 m.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 6000, 15, networkListener);
        locationManager.addGpsStatusListener(gpsStatusListener);

        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1A68C9"));
        // Gives the timeout a start time for the case where the first-fix status event sets hasFix
        // before any GPS position stamps it.
        this.lastFixTime = System.currentTimeMillis();
    }

    /**
     * Drops a fix once 6000 ms pass without a GPS position and restarts the clock; e.g.
     * lastFixTime 10,000 and now 16,001 clears hasFix and sets lastFixTime to 16,001.
     */
    final void checkFixTimeout() {
        if (hasFix && lastFixTime + 6000 < System.currentTimeMillis()) {
            hasFix = false;
            lastFixTime = System.currentTimeMillis();
        }
    }

    public Coord getLocation() {
        return location;
    }

    public UserLocationType getUserLocationType() {
        return type;
    }

    public void setUserIcon(Drawable userIcon) {
        this.userIcon = userIcon;
    }

    public void setDirectionIcon(Drawable directionIcon) {
        this.directionIcon = directionIcon;
    }

    public void stopTracking() {
        locationManager.removeUpdates(gpsListener);
        locationManager.removeUpdates(networkListener);
        locationManager.removeGpsStatusListener(gpsStatusListener);
        sensorManager.unregisterListener(sensorListener);
        this.lastFixTime = 0;
    }

    /**
     * Does nothing for the current type. Otherwise compass mode turns the sensors on, the other
     * modes turn them off (north-up also resets the angle to 0), and the map recentres on any
     * known location.
     */
    public void setUserLocationType(UserLocationType type) {
        if (this.type != type) {
            this.type = type;

            switch (type) {
                case TYPE_BASE:
                    setSensorTracking(false);
                    break;
                case TYPE_NORTH_UP_TRACE:
                    setSensorTracking(false);
                    map.setAngle(0);
                    break;
                case TYPE_COMPASS_TRACE:
                    setSensorTracking(true);
                    break;
            }

            if (location != null) {
                map.setMapCenter(location);
            }
        }
    }

    /**
     * One listener is registered for both sensors; each toggle clears compassReady, and turning
     * tracking off unregisters the listener from every sensor.
     */
    public void setSensorTracking(boolean enabled) {
        if (sensorsEnabled != enabled) {
            sensorsEnabled = enabled;
            compassReady = false;

            if (sensorsEnabled) {
                sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
            } else {
                sensorManager.unregisterListener(sensorListener);
            }
        }
    }

    public Overlay onTouchEvent(KMap map, float x, float y) {
        return null;
    }

    public Overlay onDoubleTouchEvent(KMap map, float x, float y) {
        return null;
    }

    public Overlay onLongTouchEvent(KMap map, float x, float y) {
        return null;
    }
    
    @Override
    public void setVisible(boolean visible) {
        this.isVisible = visible;        
    }

    public void draw(Canvas canvas, KMap map) {
        if (location != null) {
            Pixel xy = map.getProjection().toPixel(location);

            int userIconWidth = userIcon.getIntrinsicWidth();
            int userIconHeight = userIcon.getIntrinsicHeight();

            // Accuracy is converted to pixels, e.g. 30 at 2 units per pixel gives a 15 px radius,
            // drawn as a faint fill and then a stronger 2 px outline.
            float radius = this.accuracy / KMap.getUnitPerPixel(this.map);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(40);
            canvas.drawCircle(xy.getX().intValue(), xy.getY().intValue(), radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            paint.setAlpha(130);
            canvas.drawCircle(xy.getX().intValue(), xy.getY().intValue(), radius, paint);

            if (sensorsEnabled) {
                int directionIconWidth = directionIcon.getIntrinsicWidth();
                int directionIconHeight = directionIcon.getIntrinsicHeight();

                // The direction icon sits with its bottom centre on the position and is drawn
                // before the user icon, which is centred there and covers it.
                directionIcon.setBounds(
                        xy.getX().intValue() - directionIconWidth / 2,
                        xy.getY().intValue() - directionIconHeight,
                        xy.getX().intValue() + directionIconWidth / 2,
                        xy.getY().intValue());
                directionIcon.draw(canvas);
            }

            userIcon.setBounds(
                    xy.getX().intValue() - userIconWidth / 2,
                    xy.getY().intValue() - userIconHeight / 2,
                    xy.getX().intValue() + userIconWidth / 2,
                    xy.getY().intValue() + userIconHeight / 2);
            userIcon.draw(canvas);
        }
    }
    
}
