/*
 * On click, resets the popup to step 0 and requests a barcode again. It uses the value last stored
 * in the global MTIC_BARCODE_PARAM_GS25 flag, which MticPopupCheckedListener writes.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticPopupDialog;

public class MticPopupSetupClickListener implements View.OnClickListener {
	
	final MocaMticPopupDialog dialog;

	public MticPopupSetupClickListener(MocaMticPopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MocaMticPopupDialog.accessSetStep(dialog, 0);
		MocaMticPopupDialog.accessRequestBarcode(dialog, MocaMticConstants.MTIC_BARCODE_PARAM_GS25);
	}
}
