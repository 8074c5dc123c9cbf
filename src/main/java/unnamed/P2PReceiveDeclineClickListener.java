/*
 * Decline button handler: passes the pressed dialog to dismissDialogFor, cancels the receive
 * through the activity, then finishes the activity, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveDeclineClickListener implements DialogInterface.OnClickListener {
  final P2PReceiveActivity activity;
  
  public P2PReceiveDeclineClickListener(P2PReceiveActivity activity) {
	this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    P2PReceiveActivity.dismissDialogFor(activity, dialog);
    
    P2PReceiveActivity.cancelReceiveFor(activity);
    activity.finish();
  }
}
