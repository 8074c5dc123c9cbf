/*
 * Handler for the fragment's main messages: what 1 deletes the user's coupon at the list index
 * held in fragment.retryCount, which CpnUseClickListener stores; every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;

public class GroupDetailHandler extends Handler {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public GroupDetailHandler(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MocaNewSearchExpandGroupDetailFragment.deleteMyCouponAtOf(fragment, fragment.retryCount);
			break;
		default:
			break;
		}
	}
}
