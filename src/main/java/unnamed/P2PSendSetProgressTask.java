/*
 * Applies the captured maximum, then the captured progress, to the send progress bar; max goes
 * first so progress is checked against the new maximum.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendSetProgressTask implements Runnable {
  final P2PSendActivity activity;
  
  public P2PSendSetProgressTask(P2PSendActivity activity, int max, int progress) {
    this.activity = activity;
    this.max = max;
    this.progress = progress;
  }
  

  private final int max;
  

  private final int progress;
  

  public void run()
  {
    P2PSendActivity.getProgressBar(activity).setMax(this.max);
    P2PSendActivity.getProgressBar(activity).setProgress(this.progress);
  }
}
