/*
 * Sets the activity's stored NFC setting dialog to null, then finishes the activity.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendClearDialogFinishTask implements Runnable {
  final P2PSendActivity activity;
  
  public P2PSendClearDialogFinishTask(P2PSendActivity activity) {
    this.activity = activity;
  }
  
  public void run()
  {
    P2PSendActivity.setNfcSettingDialog(activity, null);
    activity.finish();
  }
}
