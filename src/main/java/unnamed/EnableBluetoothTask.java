package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class EnableBluetoothTask implements Runnable {
	final P2PReceiveActivity activity;
	public EnableBluetoothTask(P2PReceiveActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// The result comes back to the activity with request code REQUEST_ENABLE_BT.
		activity.startActivityForResult(i, P2PReceiveActivity.REQUEST_ENABLE_BT);
	}
}
