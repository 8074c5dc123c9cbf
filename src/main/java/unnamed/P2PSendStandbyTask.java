/*
 * Stores a send activity reference; its run method has no effect.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendStandbyTask implements Runnable {
  final P2PSendActivity activity;
  
  public P2PSendStandbyTask(P2PSendActivity activity) {
	this.activity = activity;
  }
  
  public void run() {}
}
