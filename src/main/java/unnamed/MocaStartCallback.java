/*
 * Handler callback that, for any message, opens MocaActivity for the id given at construction with
 * an empty FLAG string and waits for its result under request code 200.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;

public class MocaStartCallback implements Handler.Callback {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	private final String moveId;
	public MocaStartCallback(final MocaNewSearchExpandGroupDetailFragment fragment,final String moveId) {
		this.fragment = fragment;
		this.moveId = moveId;
	}
	@Override
	public boolean handleMessage(final Message msg) {
		Intent intent = new Intent(fragment.getActivity(), MocaActivity.class);
		intent.putExtra("ID", moveId);
		intent.putExtra("FLAG", "");
		fragment.startActivityForResult(intent, 200);
		// Returning false lets the Handler's own handleMessage also run.
		return false;
	}
}
