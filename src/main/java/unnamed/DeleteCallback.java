/*
 * Handler callback that, for any message it receives, asks the fragment's deleteCouponListener to
 * delete the id fixed at construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;

public class DeleteCallback implements Handler.Callback {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	private final String targetId;
	public DeleteCallback(final MocaNewSearchExpandGroupDetailFragment fragment,final String targetId) {
		this.fragment = fragment;
		this.targetId = targetId;
	}
	@Override
	public boolean handleMessage(final Message msg) {
		fragment.deleteCouponListener.onDelete(targetId);
		// Returning false lets the Handler's own handleMessage still run after this callback.
		return false;
	}
}
