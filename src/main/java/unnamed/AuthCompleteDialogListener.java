/*
 * When an auth popup completes, asks the JoinFragmentManager for the stored activity to show a
 * dialog of the stored type, passing the stored parameter map when there is one.
 */
package unnamed;

import android.app.Activity;

import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;

import java.util.Map;

public class AuthCompleteDialogListener implements OnAuthPopupCompleteListener
{
	private final Map params;
	private final Activity activity;
	private final int dialogType;
	
	public AuthCompleteDialogListener(Map params, Activity activity, int dialogType)
	{
		this.params = params;
		this.activity = activity;
		this.dialogType = dialogType;
	}
	
	@Override
	public void onAuthPopupComplete()
	{
		// A null map falls back to the type-only overload with false as its second argument, so
		// one listener serves callers with and without extra parameters.
		if(params != null)
		{
			JoinFragmentManager.getInstance(activity).onShowDialog(params, dialogType);
		}
		else
		{
			JoinFragmentManager.getInstance(activity).onShowDialog(dialogType, false);
		}
	}
}
