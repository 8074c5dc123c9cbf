/*
 * Click listener for the negative choice: it sends an empty message with what 0 to the fragment's
 * negative handler, if one is set, and then dismisses the fragment.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.MoCaDialogFragment;

public class MoCaDialogNegativeClickListener implements View.OnClickListener
{
	final MoCaDialogFragment fragment;
	
	public MoCaDialogNegativeClickListener(final MoCaDialogFragment _fragment) {
		this.fragment = _fragment;
	}
	
	@Override
	public void onClick(View view) {
		if (MoCaDialogFragment.getNegativeHandler(fragment) != null) {
			MoCaDialogFragment.getNegativeHandler(fragment).sendEmptyMessage(0);
		}
		// Dismissal happens even when there is no handler, so a click always closes the dialog.
		fragment.dismiss();
	}
}
