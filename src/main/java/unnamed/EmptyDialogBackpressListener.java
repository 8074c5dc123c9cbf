/*
 * Handles the back key on the empty dialog by asking the activity that owns the spinner to remove
 * that dialog. This is the same step the close button listener takes.
 */
package unnamed;

import com.kt.nfc.mgr.tag.CustomSpinnerView;
import com.kt.nfc.mgr.tag.EmptyDialog$OnBackpressEmptyDialogListener;

public class EmptyDialogBackpressListener implements
		EmptyDialog$OnBackpressEmptyDialogListener
{
	final CustomSpinnerView	spinner;
	
	public EmptyDialogBackpressListener(CustomSpinnerView spinner)
	{
		this.spinner = spinner;
	}
	
	@Override
	public void onBackpressEmptyDialog()
	{
		CustomSpinnerView.getActivity(this.spinner).removeEmptyDialog();
	}
}
