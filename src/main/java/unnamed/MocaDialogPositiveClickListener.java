/*
 * Click listener that sends an empty message with what 0 to the dialog's positive handler, if one
 * is set, and then always dismisses the held dialog.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.MocaDialog;

public class MocaDialogPositiveClickListener implements View.OnClickListener
{
	final MocaDialog dialog;
	
	public MocaDialogPositiveClickListener(final MocaDialog _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public void onClick(View view) {
		if (MocaDialog.getPositiveHandler(dialog) != null) {
			MocaDialog.getPositiveHandler(dialog).sendEmptyMessage(0);
		}
		MocaDialog.getDialog(dialog).dismiss();
	}
	
}
