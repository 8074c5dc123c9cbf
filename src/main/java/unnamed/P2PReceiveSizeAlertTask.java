/*
 * Shows a titleless alert whose message is the peer name followed by the download-failure string,
 * with one OK button using Util.FINISH_DIALOG_LISTENER; the dialog is stored as the connected
 * dialog, and a null name prints as "null".
 */
package unnamed;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveSizeAlertTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveSizeAlertTask(P2PReceiveActivity activity) {
    this.activity = activity;
  }
  
  public void run()
  {
    P2PReceiveActivity.setConnectedDialog(activity, Util.alert(activity, null, new StringBuilder(String.valueOf(P2PReceiveActivity.getPeerName(activity))).append(activity.getString(R.string.share_download_failure_message)).toString(), activity.getString(R.string.confirm_ok_button), Util.FINISH_DIALOG_LISTENER, null, null));
  }
}
