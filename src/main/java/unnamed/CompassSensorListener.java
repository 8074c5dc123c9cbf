/*
 * Turns orientation-sensor events into map rotation for the owning UserLocationOverlay: only in
 * compass-trace mode is the azimuth in event.values[0], in degrees, passed to the map's setAngle,
 * and every other sensor type, the accelerometer included, falls through.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import beldatro.android.map.KMap.UserLocationType;

class CompassSensorListener implements SensorEventListener {
	final UserLocationOverlay overlay;
	
	CompassSensorListener(UserLocationOverlay parent) {
		this.overlay = parent;
	}
	
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        
    }

    public void onSensorChanged(SensorEvent event) {

        switch (event.sensor.getType()) {
        case Sensor.TYPE_ORIENTATION:
            if (overlay.type == UserLocationType.TYPE_COMPASS_TRACE) {
                overlay.map.setAngle(event.values[0]);
            }
            break;
        }
    }
    
}
