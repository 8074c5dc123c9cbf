/*
 * Applies the fragment's pending apiResult when message code 1 arrives. Every other code is
 * ignored.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class ExpandFragmentHandler extends Handler
{
	final MocaNewSearchExpandFragment fragment;
	public ExpandFragmentHandler(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public void handleMessage(android.os.Message msg)
	{
		switch(msg.what)
		{
			case 1:
				MocaNewSearchExpandFragment.applyPendingData(fragment, fragment.apiResult);
		}
	}
}
