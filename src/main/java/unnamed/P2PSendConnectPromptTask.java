/*
 * Shows a titleless yes/no send prompt; each button listener receives this task and reaches the
 * activity through its field, and the returned dialog is not kept.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.share.P2PSendActivity;

public class P2PSendConnectPromptTask implements Runnable {
  final P2PSendActivity activity;
  
  public P2PSendConnectPromptTask(P2PSendActivity activity) {
	  this.activity = activity;
  }

  public synchronized void run()
  {
    Util.alert(activity, null, activity.getString(R.string.share_send_prompt_description), activity.getString(R.string.confirm_yes_button), new P2PSendConnectYesListener(this), activity.getString(R.string.confirm_no_button), new P2PSendConnectNoListener(this));
  }
}
