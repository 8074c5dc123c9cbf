/*
 * Handler callback that, on any message, opens MocaActivity for the stored id and waits for its
 * result on request code 200.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;

public class MembershipDetailCallback implements Handler.Callback {
	@Override
	public boolean handleMessage(Message msg) {

		Intent intent = new Intent(fragment.getActivity(), MocaActivity.class);
		intent.putExtra("ID", id);
		// FLAG is sent as an empty string. Returning false lets the Handler's own handleMessage
		// run after this.
		intent.putExtra("FLAG", "");
		fragment.startActivityForResult(intent, 200);
		return false;
	}

	public MembershipDetailCallback(final MocaMembershipViewOtherFragment fragment, final String id) {
		this.fragment = fragment;
		this.id = id;
	}

	final MocaMembershipViewOtherFragment fragment;
	private final String id;
}
