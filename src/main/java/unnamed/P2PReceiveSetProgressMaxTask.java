/*
 * Applies the captured maximum, then the captured progress, to the receive progress bar; setting
 * max first stops a value such as 80 of 100 from being clamped to an older, smaller maximum.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PReceiveActivity;

public class P2PReceiveSetProgressMaxTask implements Runnable {
  final P2PReceiveActivity activity;
  
  public P2PReceiveSetProgressMaxTask(P2PReceiveActivity activity, int max, int progress) {
    this.activity = activity;
    this.max = max;
    this.progress = progress;
  }
  

  private final int max;
  

  private final int progress;
  

  public void run()
  {
    P2PReceiveActivity.getProgressBar(activity).setMax(this.max);
    P2PReceiveActivity.getProgressBar(activity).setProgress(this.progress);
  }
}
