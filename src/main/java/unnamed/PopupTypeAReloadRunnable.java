/*
 * Reloads the type A popup's page by handing a PopupTypeAReloadTask to the dialog's UI thread, so
 * run can be called from any thread.
 */
package unnamed;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeA;

public class PopupTypeAReloadRunnable implements Runnable {
	final PopupWebDialogTypeA dialog;

	public PopupTypeAReloadRunnable(final PopupWebDialogTypeA activity) {
		dialog = activity;
	}

	@Override
	public void run() {
		dialog.runOnUiThread(new PopupTypeAReloadTask(this));
	}
}
