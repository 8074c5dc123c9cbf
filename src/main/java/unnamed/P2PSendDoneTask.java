/*
 * Calls the activity's enableNdefPushFor, the counterpart of the disable call made in
 * P2PSendStartTask.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendDoneTask implements Runnable {
  final P2PSendActivity activity;
  
  public P2PSendDoneTask(P2PSendActivity activity) {
    this.activity = activity;
  }
  
  public void run()
  {
    P2PSendActivity.enableNdefPushFor(activity);
  }
}
