/*
 * Handler holding a MocaSubWebFragment; its handleMessage defers to the base Handler, and the
 * fragment is only stored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.web.MocaSubWebFragment;

public class SubWebMessageHandler extends Handler {

	final MocaSubWebFragment fragment;

	public SubWebMessageHandler(MocaSubWebFragment f) {
		fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
	}
}
