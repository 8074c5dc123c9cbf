/*
 * On click, loads a javascript: URL so the page in the type C popup runs its fnPopupResult
 * function. Any exception thrown while doing so is caught and ignored, so a failure leaves the
 * click with no effect.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeC;

public class PopupTypeCResultClickListener implements View.OnClickListener {
	final PopupWebDialogTypeC dialog;

	public PopupTypeCResultClickListener(final PopupWebDialogTypeC dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		try {
			final StringBuilder sb = new StringBuilder("");
			sb.append("javascript:fnPopupResult()");
			PopupWebDialogTypeC.getWebView(dialog).loadUrl(sb.toString());
		} catch (final Exception exception) {
		}
	}
}
