/*
 * Location listener whose every callback only writes a debug log under the fixed tag
 * "MoCaLocationManager". Registering it produces log output but changes no state, neither its own
 * nor the manager's.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.kt.android.showtouch.manager.MoCaLocationManager;
import com.rcm.android.util.Log;

public class MoCaLocationListener implements LocationListener
{
	final MoCaLocationManager manager;
	
	public MoCaLocationListener(final MoCaLocationManager _manager) {
		this.manager = _manager;
	}

	@Override
	public void onLocationChanged(Location location) {
		// The location is logged through string concatenation, so a null location prints as "null"
		// instead of throwing.
		Log.d("MoCaLocationManager", "onLocationChanged : " + location); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void onProviderDisabled(String provider) {
		Log.d("MoCaLocationManager", "onProviderDisabled : " + provider); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.d("MoCaLocationManager", "onProviderEnabled : " + provider); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Provider and status go to two separate log lines, and the extras bundle is not logged at
		// all.
		Log.d("MoCaLocationManager", "onStatusChanged : " + provider); //$NON-NLS-1$ //$NON-NLS-2$
		Log.d("MoCaLocationManager", "onStatusChanged status : " + status); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
