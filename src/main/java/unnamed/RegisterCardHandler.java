/*
 * Registers the fragment's currently selected child on any message it receives, whatever its what
 * code is.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class RegisterCardHandler extends Handler
{
	final MocaNewSearchExpandFragment fragment;
	public RegisterCardHandler(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	
	@Override
	public void handleMessage(android.os.Message msg)
	{
		fragment.RegistCard(fragment.selectedChild);
	}
}
