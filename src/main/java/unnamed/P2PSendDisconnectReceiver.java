/*
 * Broadcast receiver that acts only on the Bluetooth ACL_DISCONNECTED action, calling
 * canceledByPeer when the server status is 1, 2 or 3.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendDisconnectReceiver extends BroadcastReceiver {
  final P2PSendActivity activity;
  
  public P2PSendDisconnectReceiver(P2PSendActivity activity) {
	this.activity = activity;
  }
  
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    

    if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
      // Any other status, and any other action, is ignored; getStatus is called afresh for each
      // comparison.
      if ((P2PSendActivity.getServer(activity).getStatus() == 1) || (P2PSendActivity.getServer(activity).getStatus() == 2) || (P2PSendActivity.getServer(activity).getStatus() == 3))
      {
        activity.canceledByPeer();
      }
    }
  }
}
