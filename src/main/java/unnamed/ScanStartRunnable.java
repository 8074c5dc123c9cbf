/*
 * Runnable that asks the manager to resume beacon scanning by calling updateScan(true).
 */
package unnamed;

import com.kt.beacon.GIGABeaconManager;

public class ScanStartRunnable implements Runnable {
	
	final GIGABeaconManager manager;
			

	public ScanStartRunnable(GIGABeaconManager gigaBeaconManager) {
		manager = gigaBeaconManager;
	}

	@Override
	public void run() {
		manager.updateScan(true);
	}
}
