/*
 * Bluetooth LE scan callback that hands each advertisement (the device, its signal strength and
 * its raw record) to a new BeaconScanTask.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;

import com.kt.beacon.BeaconScanTask;
import com.kt.beacon.GIGABeaconManager;

public class BeaconLeScanCallback implements BluetoothAdapter.LeScanCallback {

	final GIGABeaconManager manager;

	public BeaconLeScanCallback(GIGABeaconManager gigaBeaconManager) {
		manager =gigaBeaconManager;
	}

	@Override
	public void onLeScan(final BluetoothDevice device, final int rssi,
			final byte[] scanRecord) { 
 		// Running on the thread-pool executor lets results be processed in parallel and off the
 		// callback thread, so tasks may finish out of order.
 		new BeaconScanTask(manager, device, rssi, scanRecord).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
