/*
 * Handler tied to a MocaWebFragment that adds no behavior: every message goes to the base Handler,
 * which ignores it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.web.MocaWebFragment;

public class DefaultMessageHandler extends Handler
{
	final MocaWebFragment fragment;

	public DefaultMessageHandler(MocaWebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
	}
}
