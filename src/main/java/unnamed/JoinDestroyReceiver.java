/*
 * Broadcast receiver for the end of the join flow. On receipt it looks up the manager instance
 * bound to the stored activity and unregisters the manager's broadcast receiver through it. For a
 * full member with a completion listener set, it then posts AuthCompleteRunnable on the current
 * thread's looper.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

/**
 * mJoinDestroyReceiver
 */
public class JoinDestroyReceiver extends BroadcastReceiver
{
	final JoinFragmentManager manager;
	
	public JoinDestroyReceiver(final JoinFragmentManager _manager) {
		super();
		this.manager = _manager;
	}

	@Override
	public void onReceive(Context context, Intent intent){
		Log.d(JoinFragmentManager.getTag(this.manager), "mJoinDestoryReceiver , onReceive"); //$NON-NLS-1$
		// Without a stored activity no manager instance can be looked up, so the broadcast is
		// ignored.
		if(JoinFragmentManager.getActivity() != null) {
			JoinFragmentManager mgr = JoinFragmentManager.getInstance( JoinFragmentManager.getActivity() );
			mgr.unRegisterBroadCast( JoinFragmentManager.getBroadcastReceiver(manager) );
			
			if(manager.isFullMember() && JoinFragmentManager.getAuthPopupCompleteListener() != null ) {
				// Posting instead of calling directly runs the completion listener only after
				// onReceive and the unregister step have returned.
				new Handler().post( new AuthCompleteRunnable(this) );
			}
		}
	}

}
