/*
 * Handler callback that, on any message, shows the alert1 string resource as an alert over the
 * edit fragment's activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.membership.MocaMobileCardEditFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MobileCardAlertCallback implements Handler.Callback {
	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.alert(fragment.getActivity(), R.string.alert1);
		// Returning false means the message is not consumed, so the Handler's handleMessage also
		// runs.
		return false;
	}

	public MobileCardAlertCallback(MocaMobileCardEditFragment fragment) {
		this.fragment = fragment;
	}

	final MocaMobileCardEditFragment fragment;
}
