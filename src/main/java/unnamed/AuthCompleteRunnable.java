/*
 * Runnable posted by JoinDestroyReceiver: it logs under the tag of the receiver's manager, then
 * calls onAuthPopupComplete on the static auth-popup-complete listener held by
 * JoinFragmentManager.
 */
package unnamed;

import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

/**
 * JoinDestroyReceiver에서 사용되는 Runnable
 */
class AuthCompleteRunnable implements Runnable {
	
	final JoinDestroyReceiver  receiver;
	
	AuthCompleteRunnable(final JoinDestroyReceiver _receiver) {		
		this.receiver = _receiver;
	}
	
    @Override 
    public void run() { 
    	Log.d(JoinFragmentManager.getTag(receiver.manager), "call onAuthPopupComplete method"); //$NON-NLS-1$
    	// The listener is not checked again here. The receiver only posts this runnable after it
    	// has seen a non-null listener.
    	JoinFragmentManager.getAuthPopupCompleteListener().onAuthPopupComplete();
    }
}
