/*
 * Shows a titleless failure alert with a single OK button using Util.FINISH_DIALOG_LISTENER, and
 * stores the returned dialog as the activity's connected dialog rather than its connecting one.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveFailureAlertTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveFailureAlertTask(P2PReceiveActivity activity) {
    this.activity = activity;
  }
  
  public void run()
  {
    P2PReceiveActivity.setConnectedDialog(activity, Util.alert(activity, null, activity.getString(R.string.share_receive_failure_message), activity.getString(R.string.confirm_ok_button), Util.FINISH_DIALOG_LISTENER, null, null));
  }
}
