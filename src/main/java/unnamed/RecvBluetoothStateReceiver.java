package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

/**
 * 받는 중에 블루투스가 꺼지면 수신을 취소한다.
 */
public class RecvBluetoothStateReceiver extends BroadcastReceiver {
	final P2PReceiveActivity activity;

	public RecvBluetoothStateReceiver(P2PReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
				&& intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_TURNING_OFF
				&& P2PReceiveActivity.getClient(activity) != null) {
			P2PReceiveActivity.cancelReceiveFor(activity);
		}
	}
}
