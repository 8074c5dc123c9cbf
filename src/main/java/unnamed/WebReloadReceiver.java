package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

public class WebReloadReceiver extends BroadcastReceiver
{
	final MocaWebFragment fragment;

	public WebReloadReceiver(MocaWebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d(MocaWebFragment.getLogTag(), "reloadReceiver");

		// Arguments are reloaded first so reloadContent uses the current values.
		fragment.loadArgments();
		MocaWebFragment.reloadContent(fragment);
	}
}
