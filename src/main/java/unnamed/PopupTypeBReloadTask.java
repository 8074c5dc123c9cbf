/*
 * Runs on the UI thread and loads the URL from PopupWebDialogTypeB.getUrl into the dialog's web
 * view, reaching the dialog through the owning runnable.
 */
package unnamed;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeB;

class PopupTypeBReloadTask implements Runnable {
	final PopupTypeBReloadRunnable owner;

	PopupTypeBReloadTask(final PopupTypeBReloadRunnable reload) {
		owner = reload;
	}

	@Override
	public void run() {
		PopupWebDialogTypeB.getWebView(owner.dialog).loadUrl(PopupWebDialogTypeB.getUrl(owner.dialog));
	}
}
