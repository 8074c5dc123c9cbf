/*
 * Holds the add-other fragment and discards each message it receives, since its handleMessage does
 * nothing at all.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddOtherFragment;

public class OtherFragmentMessageHandler extends Handler {
	final MocaMembershipAddOtherFragment fragment;

	public OtherFragmentMessageHandler(MocaMembershipAddOtherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
