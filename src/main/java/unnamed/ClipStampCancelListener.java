/*
 * Closes the progress dialog through DialogUtil when an auth popup is cancelled, so no progress
 * indicator stays open after the cancel.
 */
package unnamed;

import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCancelListener;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.view.ClipStampView;

public class ClipStampCancelListener implements OnAuthPopupCancelListener
{
	final ClipStampView view;
	
	public ClipStampCancelListener(ClipStampView view)
	{
		this.view = view;
	}
	
	@Override
	public void onAuthPopupCancel()
	{
		DialogUtil.closeProgress();
	}
}
