/*
 * Yes button of the send prompt: passes the dialog to dismissDialogFor, calls connectedACK on the
 * server, then creates a connected popup, stores it as the connected dialog and shows that stored
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.share.P2PSendActivity;

class P2PSendConnectYesListener implements DialogInterface.OnClickListener {
	final P2PSendConnectPromptTask owner;
  
	P2PSendConnectYesListener(P2PSendConnectPromptTask owner) {
		this.owner = owner;
	}
  
  public void onClick(DialogInterface dialog, int which) {
    P2PSendActivity.dismissDialogFor(owner.activity, dialog);
    
    P2PSendActivity.getServer(owner.activity).connectedACK();
    
    P2PSendActivity.setConnectedDialog(owner.activity, owner.activity.connectedPopUp(owner.activity).create());
    
    P2PSendActivity.getConnectedDialog(owner.activity).show();
  }
}
