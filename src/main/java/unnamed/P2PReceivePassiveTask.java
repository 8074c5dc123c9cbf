/*
 * Keeps a receive activity reference; running it has no effect.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceivePassiveTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceivePassiveTask(P2PReceiveActivity activity) {
    this.activity = activity;
  }
  
  public void run() {}
}
