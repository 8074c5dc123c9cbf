/*
 * Runs on the UI thread and loads the URL from PopupWebDialogTypeA.getUrl into the dialog's web
 * view, reaching the dialog through the owning runnable.
 */
package unnamed;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeA;

class PopupTypeAReloadTask implements Runnable {
	final PopupTypeAReloadRunnable owner;

	PopupTypeAReloadTask(final PopupTypeAReloadRunnable reload) {
		owner = reload;
	}

	@Override
	public void run() {
		PopupWebDialogTypeA.getWebView(owner.dialog).loadUrl(PopupWebDialogTypeA.getUrl(owner.dialog));
	}
}
