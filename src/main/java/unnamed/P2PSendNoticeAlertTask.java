/*
 * Shows a titleless send-notice alert with one OK button using Util.FINISH_DIALOG_LISTENER and no
 * second button; the returned dialog is discarded.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendNoticeAlertTask implements Runnable {
  final P2PSendActivity activity;
  
  public P2PSendNoticeAlertTask(P2PSendActivity activity) {
    this.activity = activity;
  }
  
  public void run()
  {
    Util.alert(activity, null, activity.getString(R.string.share_send_notice_description), activity.getString(R.string.confirm_ok_button), Util.FINISH_DIALOG_LISTENER, null, null);
  }
}
