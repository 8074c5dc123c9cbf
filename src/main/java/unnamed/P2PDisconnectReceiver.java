/*
 * Broadcast receiver that tells the receive activity the peer canceled when a Bluetooth ACL link
 * drops while the client status is 1, 2 or 3.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PDisconnectReceiver extends BroadcastReceiver {
	final P2PReceiveActivity activity;
	
	public P2PDisconnectReceiver(P2PReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Statuses 0 and 4 to 6 are skipped, so a drop before connecting, or after the transfer
		// finished, closed or was canceled, reports no cancel.
		if(BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction()) &&
				(P2PReceiveActivity.getClient(activity).getStatus() == 1 ||
				P2PReceiveActivity.getClient(activity).getStatus() == 2 ||
				P2PReceiveActivity.getClient(activity).getStatus() == 3)) {
			// 보내는 쪽에서 끊김.
			activity.canceledByPeer();
		}
	}
}
