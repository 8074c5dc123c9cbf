package unnamed;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeB;

public class PopupTypeBReloadRunnable implements Runnable {
	final PopupWebDialogTypeB dialog;

	public PopupTypeBReloadRunnable(final PopupWebDialogTypeB dialog) {
		this.dialog = dialog;
	}

	/**
	 * Reloads the popup page on the UI thread.
	 */
	@Override
	public void run() {
		dialog.runOnUiThread(new PopupTypeBReloadTask(this));
	}
}
