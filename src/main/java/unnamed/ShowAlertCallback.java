/*
 * Handler callback that shows, on the fragment's activity, an alert with the string resource
 * alert_msg_not_available_after_cpn_rmv. It returns false so the Handler's own handling still
 * runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class ShowAlertCallback implements Handler.Callback {

	final MocaNewSearchExpandFragment fragment;

	public ShowAlertCallback(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
    public boolean handleMessage(Message msg) {
		DialogUtil.alert(fragment.getActivity(), 
                R.string.alert_msg_not_available_after_cpn_rmv);
		return false;
    }
}
