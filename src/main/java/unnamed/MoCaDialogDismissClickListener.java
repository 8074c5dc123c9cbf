/*
 * Click listener that only dismisses the given MoCaDialogFragment. It sends no message, so no
 * handler learns that this view closed it.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.manager.MoCaDialogFragment;

public class MoCaDialogDismissClickListener implements View.OnClickListener
{
	final MoCaDialogFragment fragment;
	
	public MoCaDialogDismissClickListener(final MoCaDialogFragment _fragment) {
		this.fragment = _fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.dismiss();
	}
	
}
