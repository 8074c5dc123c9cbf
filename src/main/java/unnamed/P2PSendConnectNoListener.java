/*
 * No button of the prompt built by P2PSendConnectPromptTask: cancels sending, passes the dialog to
 * dismissDialogFor, then finishes the owner's activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.share.P2PSendActivity;

class P2PSendConnectNoListener implements DialogInterface.OnClickListener {
	final P2PSendConnectPromptTask owner;
  
	P2PSendConnectNoListener(P2PSendConnectPromptTask owner) {
		this.owner = owner;
	}
  
  public void onClick(DialogInterface dialog, int which) {
    P2PSendActivity.cancelSendingFor(owner.activity);
    P2PSendActivity.dismissDialogFor(owner.activity, dialog);
    
    owner.activity.finish();
  }
}
