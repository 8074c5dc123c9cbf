/*
 * Dialog button listener that only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.usim.handler.AppletUpgradeInstallHandler;

public class DismissClickListener implements DialogInterface.OnClickListener {
	
	final AppletUpgradeInstallHandler handler;
	public DismissClickListener(AppletUpgradeInstallHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
