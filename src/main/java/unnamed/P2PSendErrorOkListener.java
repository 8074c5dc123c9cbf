/*
 * OK handler of the send-error alert: passes the pressed dialog to dismissDialogFor, then finishes
 * the activity held by the owning task.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.share.P2PSendActivity;

class P2PSendErrorOkListener implements DialogInterface.OnClickListener {
	final P2PSendErrorDialogTask owner;

	P2PSendErrorOkListener(P2PSendErrorDialogTask owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		P2PSendActivity.dismissDialogFor(owner.activity, dialog);
		owner.activity.finish();
	}
}
