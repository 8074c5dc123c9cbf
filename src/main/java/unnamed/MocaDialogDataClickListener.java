/*
 * Click listener that works like MoCaDialogSendClickListener but for MocaDialog. It sends the
 * dialog's tag and index as TAG and INDEX in a Message bundle to the dialog's handler, if one is
 * set.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.manager.MocaDialog;

public class MocaDialogDataClickListener implements View.OnClickListener
{
	final MocaDialog dialog;
	
	public MocaDialogDataClickListener(final MocaDialog _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public void onClick(View view) {
		if (MocaDialog.getHandler(dialog) != null)
		{
			Message sendMsg = new Message();
			Bundle data     = new Bundle();
			data.putString("TAG", MocaDialog.getTag(dialog)); //$NON-NLS-1$
			data.putInt("INDEX", MocaDialog.getIndex(dialog)); //$NON-NLS-1$
			sendMsg.setData(data);
			MocaDialog.getHandler(dialog).sendMessage( sendMsg );
		}
		// The close always happens, and it acts on the object returned by getDialog, whether or
		// not a handler was notified.
		MocaDialog.getDialog(dialog).dismiss();
	}
}
