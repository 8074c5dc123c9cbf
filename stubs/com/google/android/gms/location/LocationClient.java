/*
 * Stand-in for Google Play services' old LocationClient (com.google.android.gms, not served by any
 * registry; it exists only in Play services 6.x and earlier). Own code over the platform's
 * LocationManager: connect() reports onConnected (or onConnectionFailed without a location
 * service) on the main thread, and each requested listener gets the updates of the provider that
 * fits the request's priority (GPS for high accuracy, else the network provider, else any enabled
 * one).
 */
package com.google.android.gms.location;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient$ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient$OnConnectionFailedListener;

public class LocationClient {

	private final Context context;
	private final GooglePlayServicesClient$ConnectionCallbacks callbacks;
	private final GooglePlayServicesClient$OnConnectionFailedListener failedListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<LocationListener, android.location.LocationListener>();
	private LocationManager manager;
	private boolean connected;

	public LocationClient(Context context, GooglePlayServicesClient$ConnectionCallbacks callbacks,
			GooglePlayServicesClient$OnConnectionFailedListener failedListener) {
		this.context = context;
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public void connect() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				if (manager == null) {
					connected = false;
					if (failedListener != null) {
						failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
					}
					return;
				}
				connected = true;
				if (callbacks != null) {
					callbacks.onConnected(null);
				}
			}
		});
	}

	public void disconnect() {
		if (manager != null) {
			for (android.location.LocationListener platform : listeners.values()) {
				manager.removeUpdates(platform);
			}
		}
		listeners.clear();
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		checkConnected();
		removeLocationUpdates(listener);
		String provider = providerFor(request.getPriority());
		if (provider == null) {
			return;
		}
		android.location.LocationListener platform = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}

			@Override
			public void onStatusChanged(String p, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String p) {
			}

			@Override
			public void onProviderDisabled(String p) {
			}
		};
		listeners.put(listener, platform);
		manager.requestLocationUpdates(provider, Math.max(request.getInterval(), 0L),
				request.getSmallestDisplacement(), platform, Looper.getMainLooper());
	}

	public void removeLocationUpdates(LocationListener listener) {
		checkConnected();
		android.location.LocationListener platform = listeners.remove(listener);
		if (platform != null) {
			manager.removeUpdates(platform);
		}
	}

	private String providerFor(int priority) {
		if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			return LocationManager.GPS_PROVIDER;
		}
		if (priority != LocationRequest.PRIORITY_NO_POWER && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			return LocationManager.NETWORK_PROVIDER;
		}
		if (priority == LocationRequest.PRIORITY_NO_POWER) {
			return LocationManager.PASSIVE_PROVIDER;
		}
		for (String p : manager.getProviders(true)) {
			return p;
		}
		return null;
	}

	private void checkConnected() {
		if (!connected) {
			throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
		}
	}
}
