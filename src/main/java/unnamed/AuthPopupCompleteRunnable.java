/*
 * Runnable that logs under the given manager's tag and then calls onAuthPopupComplete on the
 * static listener that JoinFragmentManager holds.
 */
package unnamed;

import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.rcm.android.util.Log;

public class AuthPopupCompleteRunnable implements Runnable
{
	final JoinFragmentManager manager;
	
	public AuthPopupCompleteRunnable(final JoinFragmentManager _manager) {
		this.manager = _manager;
	}
	
	@Override 
    public void run() { 
    	Log.d(JoinFragmentManager.getTag(this.manager), "call onAuthPopupComplete method"); //$NON-NLS-1$
    	// Callers must make sure a listener is set, because a null listener makes this call throw
    	// NullPointerException.
    	JoinFragmentManager.getAuthPopupCompleteListener().onAuthPopupComplete();
    }
}
