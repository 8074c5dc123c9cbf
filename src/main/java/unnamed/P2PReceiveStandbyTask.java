/*
 * Stores a receive activity reference; its run method has no effect.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveStandbyTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveStandbyTask(P2PReceiveActivity activity) {
	this.activity = activity;
  }
  
  
  public void run() {}
}
