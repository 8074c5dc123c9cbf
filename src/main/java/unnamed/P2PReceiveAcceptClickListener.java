/*
 * Dialog button handler that first hands the pressed dialog to the activity's dismissDialogFor,
 * then asks the activity's client to start with the peer address captured when the listener was
 * built.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveAcceptClickListener implements DialogInterface.OnClickListener {
  final P2PReceiveActivity activity;
  
  public P2PReceiveAcceptClickListener(P2PReceiveActivity activity, String peerAddress) {
	this.activity = activity;
    this.peerAddress = peerAddress;
  }
  
  private final String peerAddress;
  
  public void onClick(DialogInterface dialog, int which)
  {
    P2PReceiveActivity.dismissDialogFor(activity, dialog);
    
    P2PReceiveActivity.getClient(activity).startClient(this.peerAddress);
  }
}
