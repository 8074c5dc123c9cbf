/*
 * Runs on the UI thread and loads the URL from PopupWebDialogTypeC.getGoUrl into the dialog's web
 * view, reaching the dialog through the owning runnable.
 */
package unnamed;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeC;

class PopupTypeCReloadTask implements Runnable {
	final PopupTypeCReloadRunnable owner;

	PopupTypeCReloadTask(final PopupTypeCReloadRunnable reload) {
		owner = reload;
	}

	@Override
	public void run() {
		PopupWebDialogTypeC.getWebView(owner.dialog).loadUrl(PopupWebDialogTypeC.getGoUrl(owner.dialog));
	}
}
