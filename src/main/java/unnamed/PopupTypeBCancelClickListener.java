/*
 * On click, finishes the type B popup with RESULT_CANCELED and hands back the intent from
 * getLaunchIntent as the result data.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeB;

public class PopupTypeBCancelClickListener implements View.OnClickListener {
	final PopupWebDialogTypeB dialog;

	public PopupTypeBCancelClickListener(final PopupWebDialogTypeB dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.setResult(Activity.RESULT_CANCELED, PopupWebDialogTypeB.getLaunchIntent(dialog));
		dialog.finish();
	}
}
