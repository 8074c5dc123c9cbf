/*
 * Runnable that stops the manager's beacon scan with scanStop(true) and then logs the stop.
 */
package unnamed;

import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.utils.LogBeacon;

public class ScanStopRunnable implements Runnable {

	final GIGABeaconManager manager;

	public ScanStopRunnable(GIGABeaconManager gigaBeaconManager) {
		manager = gigaBeaconManager;
	}

	@Override
	public void run() {
		manager.scanStop(true);
		LogBeacon.d("Beacon Scanning stop");
	}
}
