package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.kt.android.showtouch.location.LocationUtils;

/**
 * requestSingleUpdate 로 받은 위치 한 건을 LocationUtils 의 리스너에 넘긴다.
 */
public class LocationUpdateListener implements LocationListener {
	final LocationUtils.LocationChangedListener listener;

	public LocationUpdateListener(LocationUtils.LocationChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLocationChanged(Location location) {
		listener.onLocationChanged(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
