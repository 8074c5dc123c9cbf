/*
 * Keeps a reference to the add-other fragment but ignores every message, since handleMessage has
 * an empty body.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;

public class OtherFragmentHandler extends Handler {
	final MocaMembershipAddOtherFragment fragment;

	public OtherFragmentHandler(MocaMembershipAddOtherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
