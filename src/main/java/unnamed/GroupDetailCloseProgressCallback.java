package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;

/**
 * Callback that only closes the progress dialog. Returning false lets the Handler's own
 * handleMessage run too.
 */
public class GroupDetailCloseProgressCallback implements Handler.Callback {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public GroupDetailCloseProgressCallback(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.closeProgress();		
		return false;
	}
}
