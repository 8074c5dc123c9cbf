/*
 * Handler callback bound to one fragment position. Any message, whatever its content, moves the
 * manager to that position through onMoveFragment(position, false).
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.JoinFragmentManager;

/** moveFragment로 동작하도록 설정된 Handler */
public class MoveFragmentHandler implements Handler.Callback
{
	final JoinFragmentManager manager;
	/**
	 * The position is fixed at construction, so each target position needs its own instance.
	 */
	private final int         position;
	
	public MoveFragmentHandler(final JoinFragmentManager _manager, final int _position) {
		this.manager = _manager;
		this.position = _position;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		manager.onMoveFragment(this.position, false);
		return false;
	}

}
