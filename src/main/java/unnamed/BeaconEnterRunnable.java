package unnamed;

import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;

public class BeaconEnterRunnable implements Runnable {

	final GIGABeaconManager.BeaconScanTask scanner;
	private final DataBeacon beacon;

	public BeaconEnterRunnable(GIGABeaconManager.BeaconScanTask beaconScanTask, DataBeacon dataBeacon) {
		scanner = beaconScanTask;
		beacon = dataBeacon;
	}

	@Override
	public void run() {
		// With leave checking on, the beacon only updates the temp data and no enter event fires
		// here.
		if (GIGABeaconManager.BeaconScanTask.getManager(scanner).isLeaveCheckEnabled()) {
			DataListBeacon.getInstance(
					GIGABeaconManager.BeaconScanTask.getManager(scanner).getContext()).updateTempDatasLimit(
							beacon);
		} else {
			// Otherwise, onBeaconEnter fires only while pending is set.
			if (GIGABeaconManager.BeaconScanTask.getManager(scanner).pending) {
				if (GIGABeaconManager.BeaconScanTask.getManager(scanner).getListener() != null) {
					GIGABeaconManager.BeaconScanTask.getManager(scanner).getListener().onBeaconEnter(beacon);
				}
			}
		}
		// pending is cleared on every run. Without leave checking, at most one enter event fires
		// until it is set again.
		GIGABeaconManager.BeaconScanTask.getManager(scanner).pending = false;
	}
}
