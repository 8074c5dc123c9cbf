/*
 * Handler callback that does nothing with any message and returns false, so the owning Handler's
 * own handleMessage still runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.JoinFragmentManager;

/**
 * 아무 동작도 하지 않는 Handler
 */
public class JoinManagerNoOpCallback implements Handler.Callback
{
	final JoinFragmentManager manager;
	
	public JoinManagerNoOpCallback(final JoinFragmentManager _manager) {
		this.manager = _manager;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
