/*
 * Creates a dialog from the activity's connectedPopUp builder, stores it as the activity's
 * connecting dialog, then shows the stored dialog.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveConnectedTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveConnectedTask(P2PReceiveActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    P2PReceiveActivity.setConnectingDialog(activity, activity.connectedPopUp().create());
    P2PReceiveActivity.getConnectingDialog(activity).show();
  }
}
