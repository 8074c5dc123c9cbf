/*
 * Click listener that dismisses the dialog returned by MocaDialog.getDialog and sends nothing to
 * any handler.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.MocaDialog;

public class MocaDialogDismissListener implements android.view.View.OnClickListener
{
	final MocaDialog dialog;
	
	public MocaDialogDismissListener(final MocaDialog _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public void onClick(View view) {
		MocaDialog.getDialog(dialog).dismiss();
	}
}
