/*
 * Replaces a visible connecting dialog with a receive-error alert whose single OK button uses
 * Util.FINISH_DIALOG_LISTENER, keeping the new alert as the connecting dialog.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveErrorAlertTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveErrorAlertTask(P2PReceiveActivity activity) {
    this.activity = activity;
  }
  
  public void run()
  {
    // The null check comes first so isShowing is never called on null; a dialog that exists but is
    // hidden is not dismissed, only overwritten below.
    if ((P2PReceiveActivity.getConnectingDialog(activity) != null) && (P2PReceiveActivity.getConnectingDialog(activity).isShowing())) {
      P2PReceiveActivity.dismissDialogFor(activity, P2PReceiveActivity.getConnectingDialog(activity));
      P2PReceiveActivity.setConnectingDialog(activity, null);
    }
    
    P2PReceiveActivity.setConnectingDialog(activity, Util.alert(activity, activity.getString(R.string.share_receive_error_title), activity.getString(R.string.share_receive_error_description), activity.getString(R.string.confirm_ok_button), Util.FINISH_DIALOG_LISTENER, null, null));
  }
}
