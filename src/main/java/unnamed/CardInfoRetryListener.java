/*
 * Dialog button listener that retries the card-info request: it dismisses the dialog, clears
 * UsimStateInfo.usimcheck and starts a CardeInfoRequestTask with the handler's context.
 */
package unnamed;

import android.content.DialogInterface;

import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.usim.handler.AppletUpgradeInstallHandler;
import com.kt.android.showtouch.usim.request.CardeInfoRequestTask;

public class CardInfoRetryListener implements DialogInterface.OnClickListener {

	final AppletUpgradeInstallHandler handler;
	public CardInfoRetryListener(AppletUpgradeInstallHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();								
		// Cleared before the task is created.
		UsimStateInfo.usimcheck=false;
		
		new CardeInfoRequestTask(AppletUpgradeInstallHandler.getContext(handler)).execute();	
	}

}
