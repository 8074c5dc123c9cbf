package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class WebProgressCloseCallback implements Handler.Callback
{
	final MocaWebFragment fragment;

	public WebProgressCloseCallback(MocaWebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Closes the progress dialog for any message. Returning false lets Handler's own
		// handleMessage run too.
		DialogUtil.closeProgress();
		return false;
	}
}
