/*
 * Reports a lost beacon to the manager's listener and logs the event to the server first. If no
 * listener is set, it does nothing, not even the log.
 */
package unnamed;

import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.utils.LogBeacon;

public class BeaconLeaveRunnable implements Runnable {
	
	final GIGABeaconManager manager;
	private final DataBeacon beacon;

	public BeaconLeaveRunnable(GIGABeaconManager gigaBeaconManager, DataBeacon dataBeacon) {
		manager = gigaBeaconManager;
		beacon = dataBeacon;
	}

	@Override
	public void run() {
	   if (manager.getListener() != null) {
			LogBeacon.toServer("beacon Leave");
			manager.getListener().onBeaconLost(beacon);
		}
	}
}
