/*
 * Runs for a beacon scan task when a beacon is seen. If leave checking is on, it records the
 * beacon in the shared temporary beacon list. Otherwise it reports the beacon to the manager's
 * listener. In both cases it then clears the manager's newBeacon flag.
 */
package unnamed;

import com.kt.beacon.BeaconScanTask;
import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;

public class BeaconEnterRunnable implements Runnable {

	final BeaconScanTask scanner;
	private final DataBeacon beacon;

	public BeaconEnterRunnable(BeaconScanTask beaconScanTask, DataBeacon dataBeacon) {
		scanner = beaconScanTask;
		beacon = dataBeacon;
	}

	@Override
	public void run() {
		if (BeaconScanTask.getManager(scanner).isLeaveCheckEnabled()) {
			DataListBeacon.getInstance(
					BeaconScanTask.getManager(scanner).getContext()).updateTempDatasLimit(
							beacon);
		} else {
			if (BeaconScanTask.getManager(scanner).newBeacon) {
				if (BeaconScanTask.getManager(scanner).getListener() != null) {
					BeaconScanTask.getManager(scanner).getListener().onBeaconUpdated(beacon);
				}
			}
		}
		// The flag is cleared on both paths, so a later run reports nothing to the listener until
		// the flag is set again.
		BeaconScanTask.getManager(scanner).newBeacon = false;
	}
}
