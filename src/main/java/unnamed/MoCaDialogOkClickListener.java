/*
 * Click listener that sends an empty message with what 0 to the fragment's main handler, if one is
 * set, and then dismisses the fragment in every case.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.MoCaDialogFragment;

public class MoCaDialogOkClickListener implements View.OnClickListener
{
	final MoCaDialogFragment fragment;
	
	public MoCaDialogOkClickListener(final MoCaDialogFragment _fragment) {
		this.fragment = _fragment;
	}

	@Override
	public void onClick(View view) {
		if (MoCaDialogFragment.getHandler(fragment) != null) {
			MoCaDialogFragment.getHandler(fragment).sendEmptyMessage(0);
		}
		fragment.dismiss();
	}
}
