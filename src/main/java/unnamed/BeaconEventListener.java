/*
 * Turns beacon scanner callbacks into work for the service it wraps. While InfoPreference reports
 * scanning as enabled, ranging events become enter or leave broadcasts. Update and loss events
 * store the beacon on the service, then send an enter or leave request with a callback taken from
 * the same service. Location updates store the coordinates and request a geo lookup, and state
 * codes go to handleCode; neither of these checks the scanning flag.
 */
package unnamed;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.listener.BeaconListener;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.utils.BeaconBroadcaster;

public class BeaconEventListener implements BeaconListener {
	/**
	 * Service whose application context and static helpers every callback uses; set once in the
	 * constructor.
	 */
	final GIGABeaconService service;

	public BeaconEventListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onBeaconFound(DataBeacon dataBeacon) {
	}

	@Override
	public void onBeaconRanged(DataBeacon dataBeacon, DataBeacon.RANGE range) {
		if(InfoPreference.isUseScanning(service.getApplicationContext())) {
			BeaconBroadcaster.getInstance().sendBeaconAccurateEnter(service.getApplicationContext(), dataBeacon, range);
		}
	}

	@Override
	public void onBeaconRangeChanged(DataBeacon dataBeacon, DataBeacon.RANGE range) {
		if(InfoPreference.isUseScanning(service.getApplicationContext())) {
			BeaconBroadcaster.getInstance().sendBeaconAccurateLeave(service.getApplicationContext(), dataBeacon, range);
		}
	}

	@Override
	public void onBeaconLost(DataBeacon dataBeacon) {
		if(InfoPreference.isUseScanning(service.getApplicationContext())) {
			// Stored before the request because other listeners read it back with getLeaveBeacon
			// when they resend, and LeaveResultListener sets it to null.
			GIGABeaconService.setLeaveBeacon(service,dataBeacon);
			GIGABeaconService.requestLeave(service,dataBeacon,GIGABeaconService.getEnterDeviceCallback(service));
		}
	}

	@Override
	public void onBeaconUpdated(DataBeacon dataBeacon) {
		if(InfoPreference.isUseScanning(service.getApplicationContext())) {
			GIGABeaconService.setEnterBeacon(service,dataBeacon);
			GIGABeaconService.requestEnter(service,dataBeacon,GIGABeaconService.getEnterCallback(service));
		}
	}

	@Override
	public void onLocationUpdate(double latitude, double longitude) {
		GIGABeaconService.setLatitude(service,latitude);
		GIGABeaconService.setLongitude(service,longitude);
		GIGABeaconService.requestGeo(service,latitude,longitude,GIGABeaconService.getGeoCallback(service));
	}

	@Override
	public void onStateChanged(int code) {
		GIGABeaconService.handleCode(service,code);
	}

	@Override
	public void onError(int errorCode) {
	}
}
