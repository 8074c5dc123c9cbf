/*
 * On click, copies getResultData into the launch intent under RESULT_DATA, then finishes the popup
 * with result code 1 and that same intent. Code 1 differs from RESULT_OK (-1) and RESULT_CANCELED
 * (0).
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeB;

public class PopupTypeBConfirmClickListener implements View.OnClickListener {
	final PopupWebDialogTypeB dialog;

	public PopupTypeBConfirmClickListener(final PopupWebDialogTypeB dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		PopupWebDialogTypeB.getLaunchIntent(dialog).putExtra("RESULT_DATA", PopupWebDialogTypeB.getResultData(dialog));
		dialog.setResult(1, PopupWebDialogTypeB.getLaunchIntent(dialog));
		dialog.finish();
	}
}
