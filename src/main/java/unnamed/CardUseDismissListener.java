/*
 * When the card-use popup closes after a delete, posts message 999 carrying the fragment's
 * branchIndex to the fragment's messageHandler; a dismissal without a delete does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Message;

import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.newaround.BaseAroundFragment;

public class CardUseDismissListener implements OnDismissListener {

final BaseAroundFragment fragment;

	public CardUseDismissListener(BaseAroundFragment baseAroundFragment) {
		fragment = baseAroundFragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The cast expects the dialog to be a MocaPopupCardUseDialog; any other dialog throws
		// ClassCastException.
		MocaPopupCardUseDialog popup = (MocaPopupCardUseDialog) dialog;
		if (popup.isDelete) {
			
			Message msg = Message.obtain();
			msg.what = 999;
			msg.arg1 = fragment.branchIndex;
			fragment.messageHandler.sendMessage(msg);
		}
	}
	
}
