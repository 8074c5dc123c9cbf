/*
 * Logs a debug message under the app's log tag when an auth popup is cancelled; it takes no other
 * action and keeps no state.
 */
package unnamed;

import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCancelListener;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class DirectMoveAfterAuthCancelListener2 implements OnAuthPopupCancelListener
{
	public DirectMoveAfterAuthCancelListener2()
	{
		
	}
	
	@Override
	public void onAuthPopupCancel()
	{
		Log.d(Func.getLogTag(), "[DirectMoveFragmentAfterAuth][onAuthPopupCancel] auth cancel");
	}
}
