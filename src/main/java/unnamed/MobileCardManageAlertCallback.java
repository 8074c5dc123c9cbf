/*
 * Handler callback that, on any message, shows an alert with the setting_not_use_category string
 * on the fragment's activity. It returns false, so a wrapping Handler still runs its own
 * handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileManageFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MobileCardManageAlertCallback implements Handler.Callback{
	final CardMobileManageFragment fragment;

	public MobileCardManageAlertCallback(final CardMobileManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.alert(fragment.getActivity(), R.string.setting_not_use_category);
		return false;
	}
}
