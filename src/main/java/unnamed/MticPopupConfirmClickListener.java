/*
 * On confirm, sets the popup's mode to true, then shows the barcode layout and reinitialises the
 * views, in that order.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.mtic.MocaMticPopupDialog;

public class MticPopupConfirmClickListener implements View.OnClickListener {
	
	final MocaMticPopupDialog dialog;

	public MticPopupConfirmClickListener(MocaMticPopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MocaMticPopupDialog.setMticMode(dialog, true);
		MocaMticPopupDialog.accessShowBarcodeLayout(dialog);
		MocaMticPopupDialog.accessInitViews(dialog);
	}
}
