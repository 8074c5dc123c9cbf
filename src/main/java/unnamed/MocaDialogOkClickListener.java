/*
 * Click listener that passes the dialog's message object to its handler in a message with what 0,
 * if a handler is set, and then dismisses the held dialog.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.manager.MocaDialog;

public class MocaDialogOkClickListener implements View.OnClickListener
{
	final MocaDialog dialog;
	
	public MocaDialogOkClickListener(final MocaDialog _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public void onClick(View view) {
		if (MocaDialog.getHandler(dialog) != null) {
			// obtainMessage takes a Message from the pool that is already targeted at this
			// handler, so what and obj are the only fields set here.
			Message sendMsg = MocaDialog.getHandler(dialog).obtainMessage();
			sendMsg.what    = 0;
			sendMsg.obj     = MocaDialog.getMessageObject(dialog);
			MocaDialog.getHandler(dialog).sendMessage( sendMsg );
		}
		MocaDialog.getDialog(dialog).dismiss();
	}
}
