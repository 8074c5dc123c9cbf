/*
 * Handler callback that closes the shared progress dialog on any incoming message for
 * MocaSubWebFragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.web.MocaSubWebFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class SubWebCloseCallback implements Handler.Callback {

	final MocaSubWebFragment fragment;

	public SubWebCloseCallback(MocaSubWebFragment f) {
		fragment = f;
	}

	@Override
	public boolean handleMessage(Message msg) {

		DialogUtil.closeProgress();
		// Returning false leaves the message unconsumed, so the Handler's own handleMessage still
		// runs.
		return false;
	}
}
