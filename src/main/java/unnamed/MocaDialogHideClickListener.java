/*
 * Click listener that closes the dialog held by the given MocaDialog without sending a message to
 * any of its handlers.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.MocaDialog;

public class MocaDialogHideClickListener implements View.OnClickListener
{
	final MocaDialog dialog;
	
	public MocaDialogHideClickListener(final MocaDialog _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public void onClick(View view) {
		MocaDialog.getDialog(dialog).dismiss();
	}
}
