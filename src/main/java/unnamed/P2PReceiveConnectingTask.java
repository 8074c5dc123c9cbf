/*
 * Creates the connecting popup and stores it as the activity's connecting dialog, sets its text,
 * then shows it.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveConnectingTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveConnectingTask(P2PReceiveActivity activity, String peerName) {
    this.activity = activity;
    this.peerName = peerName;
  }
  
  private final String peerName;

  public void run() {
    P2PReceiveActivity.setConnectingDialog(activity, activity.connectingPopUp().create());
    // Text is the peer name followed by a string resource; a null name becomes the text "null"
    // through String.valueOf.
    P2PReceiveActivity.getConnectingText(activity).setText(new StringBuilder(String.valueOf(this.peerName)).append(activity.getString(R.string.share_send_connect_peer_device)).toString());
    P2PReceiveActivity.getConnectingDialog(activity).show();
  }
}
