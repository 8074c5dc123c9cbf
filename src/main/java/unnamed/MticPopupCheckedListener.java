/*
 * When the check box toggles, stores the new state in the global MTIC_BARCODE_PARAM_GS25 flag,
 * requests a barcode with that state and updates the dialog's agreement state.
 * MticPopupSetupClickListener later reads the same global to request again with the same value.
 */
package unnamed;

import android.widget.CompoundButton;

import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticPopupDialog;

public class MticPopupCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final MocaMticPopupDialog dialog;

	public MticPopupCheckedListener(MocaMticPopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MocaMticConstants.MTIC_BARCODE_PARAM_GS25 = isChecked;
		MocaMticPopupDialog.accessRequestBarcode(dialog, isChecked);
		MocaMticPopupDialog.accessSetAgreementState(dialog, isChecked);
	}
}
