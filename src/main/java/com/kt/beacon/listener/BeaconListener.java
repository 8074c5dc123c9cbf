package com.kt.beacon.listener;

import com.kt.beacon.data.DataBeacon;

/**
 * GIGABeaconManager 스캔 결과 콜백
 */
public interface BeaconListener {
	void onBeaconFound(DataBeacon dataBeacon);

	void onBeaconRanged(DataBeacon dataBeacon, DataBeacon.RANGE range);

	void onBeaconRangeChanged(DataBeacon dataBeacon, DataBeacon.RANGE range);

	void onBeaconLost(DataBeacon dataBeacon);

	void onBeaconUpdated(DataBeacon dataBeacon);

	void onLocationUpdate(double latitude, double longitude);

	void onStateChanged(int code);

	void onError(int errorCode);
}
