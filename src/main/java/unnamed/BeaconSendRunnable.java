/*
 * Delivers a found beacon to the listener of the manager that belongs to the given scan task. If
 * no listener is set, the beacon is dropped without notice.
 */
package unnamed;

import com.kt.beacon.BeaconScanTask;
import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.data.DataBeacon;

public class BeaconSendRunnable implements Runnable {

	final BeaconScanTask scanner;
	private final DataBeacon beacon;

	public BeaconSendRunnable(BeaconScanTask beaconScanTask, DataBeacon dataBeacon) {
		scanner = beaconScanTask;
		beacon = dataBeacon;
	}

	@Override
	public void run() {
		if (BeaconScanTask.getManager(scanner).getListener() != null) {
			BeaconScanTask.getManager(scanner).getListener().onBeaconFound(beacon);
		}
	}
}
