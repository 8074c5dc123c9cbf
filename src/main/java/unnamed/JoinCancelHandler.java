/*
 * Handler callback that reacts to any message the same way: it logs under the manager's tag and
 * notifies the static auth-popup-cancel listener if one is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

/**
 * mCancelHandler
 */
public class JoinCancelHandler implements Handler.Callback
{
	final JoinFragmentManager manager;
	
	public JoinCancelHandler(final JoinFragmentManager _manager) {
		this.manager = _manager;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Log.d(JoinFragmentManager.getTag(this.manager), "mCancelHandler"); //$NON-NLS-1$
		if( JoinFragmentManager.getAuthPopupCancelListener() != null ) {
			JoinFragmentManager.getAuthPopupCancelListener().onAuthPopupCancel();
		}
		// Returning false lets the owning Handler's own handleMessage run after this callback as
		// well.
		return false;
	}
}
