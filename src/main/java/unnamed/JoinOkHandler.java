/*
 * Handler callback that moves to fragment position 1 with no parameter map. It only does so when
 * JoinFragmentManager has a stored activity and the destination flag is at least -1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

/**
 * mOkHandler
 */
public class JoinOkHandler implements Handler.Callback
{
	final JoinFragmentManager manager;
	
	public JoinOkHandler(final JoinFragmentManager _manager) {
		this.manager = _manager;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Log.d(JoinFragmentManager.getTag(this.manager), "mOkHandler , mActivity : " + JoinFragmentManager.getActivity()); //$NON-NLS-1$
		
		if(JoinFragmentManager.getActivity() != null) {
			// For example, flags of -1 and 0 both move, while -2 skips the move.
			if(this.manager.getDestinationFlag() >= -1) {
				this.manager.onMoveFragment(1, false);
			}
		}
		return false;
	}
}
