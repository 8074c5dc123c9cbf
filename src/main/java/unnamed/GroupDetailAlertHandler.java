package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

/**
 * 핸들러 : 오류 알림 dialog 표시.
 */

public class GroupDetailAlertHandler implements  Handler.Callback {
	
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public GroupDetailAlertHandler(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Shows a fixed string resource alert. Returning false lets the Handler's own handleMessage
	 * run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.alert(fragment.getActivity(), R.string.request_failed_retry_later);
		return false;
	}
	
}
