/*
 * Sets the activity's progress bar back to zero; its maximum is left as it was.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveResetProgressTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveResetProgressTask(P2PReceiveActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    P2PReceiveActivity.getProgressBar(activity).setProgress(0);
  }
}
