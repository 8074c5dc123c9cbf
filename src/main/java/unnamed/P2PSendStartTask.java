/*
 * Sets the activity's canceled flag to true, then disables NDEF push, which P2PSendDoneTask later
 * enables again.
 */
package unnamed;

import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendStartTask implements Runnable{
  final P2PSendActivity activity;
  
  public P2PSendStartTask(P2PSendActivity activity) {
    this.activity = activity;
  }
  



  public void run()
  {
	P2PSendActivity.setCanceled(activity, true);
    P2PSendActivity.disableNdefPushFor(activity);
  }
}
