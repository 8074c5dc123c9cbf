/*
 * Shows an HTTP error alert in the fragment's activity for every message it receives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipEditFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MembershipErrorHandler implements Handler.Callback {

    final MocaMainMembershipEditFragment fragment;
    
    public MembershipErrorHandler(MocaMainMembershipEditFragment f) {
        this.fragment = f;
    }
	
	@Override
	public boolean handleMessage(Message msg) {
			
		DialogUtil.alert(fragment.getActivity(), R.string.wq_HTTP_EXCEPTION);
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
	}

}
