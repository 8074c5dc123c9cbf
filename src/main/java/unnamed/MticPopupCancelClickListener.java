/*
 * Click listener that closes its popup dialog through accessClose; it keeps no state other than
 * the dialog.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.mtic.MocaMticPopupDialog;

public class MticPopupCancelClickListener implements View.OnClickListener {
	
	final MocaMticPopupDialog dialog;

	public MticPopupCancelClickListener(MocaMticPopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MocaMticPopupDialog.accessClose(dialog);
	}
}
