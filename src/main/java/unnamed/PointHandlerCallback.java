/*
 * Closes the shared progress dialog on any message. Returning false leaves the message to the
 * Handler's own handleMessage as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaManagePointFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class PointHandlerCallback implements Handler.Callback {

	final MocaManagePointFragment fragment;

	public PointHandlerCallback(final MocaManagePointFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.closeProgress();
		return false;
	}
}
