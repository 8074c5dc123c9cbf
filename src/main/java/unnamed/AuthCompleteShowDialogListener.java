/*
 * Defers showing a dialog until an auth popup completes, then hands the intent stored at
 * construction to the JoinFragmentManager of the same activity; the intent is read only at that
 * point.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;

public class AuthCompleteShowDialogListener implements OnAuthPopupCompleteListener
{
	private final Intent intent;
	private final Activity activity;
	
	public AuthCompleteShowDialogListener(Activity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}
	
	@Override
	public void onAuthPopupComplete()
	{
		JoinFragmentManager.getInstance(activity).onShowDialog(intent);
	}
}
