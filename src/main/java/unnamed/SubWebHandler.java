/*
 * Handler built for a MocaSubWebFragment that hands every message to the base Handler's default
 * handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.web.MocaSubWebFragment;

public class SubWebHandler extends Handler {

	final MocaSubWebFragment fragment;

	public SubWebHandler(MocaSubWebFragment f) {
		fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
	}
}
