/*
 * Click listener that dismisses the given MoCaDialogFragment without notifying any handler, unlike
 * the Ok, Negative and Send listeners.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.MoCaDialogFragment;

public class MoCaDialogCloseClickListener implements View.OnClickListener
{
	final MoCaDialogFragment fragment;
	
	public MoCaDialogCloseClickListener(final MoCaDialogFragment _fragment) {
		this.fragment = _fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.dismiss();
	}
}
