package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

/**
 * Handler that drops every message it receives.
 */
public class SearchExpandEmptyMessageHandler extends Handler
{
	final MocaNewSearchExpandFragment fragment;
	public SearchExpandEmptyMessageHandler(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
		
	}
	@Override
	public void handleMessage(android.os.Message msg)
	{
	}
}
