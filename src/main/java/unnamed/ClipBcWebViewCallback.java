/*
 * Handler callback that answers any incoming message by sending empty message 2 to the web view
 * activity's handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;

public class ClipBcWebViewCallback implements Handler.Callback {
	final ClipBcWebViewActivity activity;

	public ClipBcWebViewCallback(ClipBcWebViewActivity act)
	{
		this.activity = act;
	}

	@Override
	public boolean handleMessage(final Message paramMessage)
	{
		this.activity.handler.sendEmptyMessage(2);

		// Returning false lets the Handler's own handleMessage run after this callback as well.
		return false;
	}
}
