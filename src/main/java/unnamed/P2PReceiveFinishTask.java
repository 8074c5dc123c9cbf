/*
 * Sets the activity's previous-file-receiving flag to true, then finishes the activity.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveFinishTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveFinishTask(P2PReceiveActivity activity) {
    this.activity = activity;
  }
  
  public void run()
  {
    P2PReceiveActivity.setPreviousFileReceiving(activity, true);
    activity.finish();
  }
}
