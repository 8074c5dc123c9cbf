package unnamed;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeC;

public class PopupTypeCReloadRunnable implements Runnable {
	final PopupWebDialogTypeC dialog;

	public PopupTypeCReloadRunnable(final PopupWebDialogTypeC dialog) {
		this.dialog = dialog;
	}

	/**
	 * Reloads the popup page on the UI thread.
	 */
	@Override
	public void run() {
		dialog.runOnUiThread(new PopupTypeCReloadTask(this));
	}
}
