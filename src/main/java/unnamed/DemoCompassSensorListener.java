/*
 * Turns the device heading into map rotation: for orientation sensor events the first value
 * becomes the activity map's angle, and other sensor types are ignored.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import test.ui.DemoActivity;

public class DemoCompassSensorListener implements SensorEventListener{
	final DemoActivity activity;
		
	public DemoCompassSensorListener(DemoActivity activity) {
        this.activity = activity;
	}
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ORIENTATION:
			// 센서 값은 float 배열 형식으로 얻어옴 (방향,피치,롤)
			// 지도를 회전시키기 위해서는 각도만 필요함
			activity.map.setAngle(event.values[0]);
			break;
		default:
			return;
		}
	}

	/**
	 * Accuracy changes need no handling; only the readings drive the map.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}	
}
