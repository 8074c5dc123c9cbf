package unnamed;

import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.data.DataBeacon;

public class BeaconSendRunnable implements Runnable {

	final GIGABeaconManager.BeaconScanTask scanner;
	private final DataBeacon beacon;

	public BeaconSendRunnable(GIGABeaconManager.BeaconScanTask beaconScanTask, DataBeacon dataBeacon) {
		scanner = beaconScanTask;
		beacon = dataBeacon;
	}

	@Override
	public void run() {
		// onBeaconFound fires for every delivered beacon. It is dropped silently without a
		// listener.
		if (GIGABeaconManager.BeaconScanTask.getManager(scanner).getListener() != null) {
			GIGABeaconManager.BeaconScanTask.getManager(scanner).getListener().onBeaconFound(beacon);
		}
	}
}
