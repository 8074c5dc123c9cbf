/*
 * On click, loads a javascript: URL so the page in the type C popup's web view runs its
 * fnPopupCancle function. The dialog is not finished here.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeC;

public class PopupTypeCCancelClickListener implements View.OnClickListener {
	final PopupWebDialogTypeC dialog;

	public PopupTypeCCancelClickListener(final PopupWebDialogTypeC dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		final StringBuilder sb = new StringBuilder("");
		sb.append("javascript:fnPopupCancle()");
		PopupWebDialogTypeC.getWebView(dialog).loadUrl(sb.toString());
	}
}
