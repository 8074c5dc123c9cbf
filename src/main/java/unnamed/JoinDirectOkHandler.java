/*
 * Handler callback that starts the direct join path. It registers the manager's broadcast receiver
 * under "JOIN_DESTROY" and moves to fragment position 1 with the parameter TYPE=DIRECT.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * mOkHandler2
 */
public class JoinDirectOkHandler implements Handler.Callback
{
	final JoinFragmentManager manager;
	
	public JoinDirectOkHandler(final JoinFragmentManager _manager) {
		this.manager = _manager;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		Log.d(JoinFragmentManager.getTag(manager), "mOkHandler2 , mActivity : " + JoinFragmentManager.getActivity()); //$NON-NLS-1$
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("TYPE", "DIRECT"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Registration happens before the fragment move, so the receiver is already listening when
		// the new fragment starts.
		manager.registerBroadCast(JoinFragmentManager.getBroadcastReceiver(manager), "JOIN_DESTROY"); //$NON-NLS-1$
		manager.onMoveFragment(1, params, false);
		return false;
	}
}
