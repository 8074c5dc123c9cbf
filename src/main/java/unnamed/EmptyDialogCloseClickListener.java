/*
 * Removes the empty dialog through the spinner's owning activity when the close control is
 * clicked. It matches what the back key does.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.tag.CustomSpinnerView;

public class EmptyDialogCloseClickListener implements View.OnClickListener
{
	final CustomSpinnerView	spinner;
	
	public EmptyDialogCloseClickListener(CustomSpinnerView spinner)
	{
		this.spinner = spinner;
	}
	@Override
	public void onClick(View v)
	{
		CustomSpinnerView.getActivity(this.spinner).removeEmptyDialog();
	}
}
