/*
 * Reads MEMB_ID and NAME from the message bundle and passes them, name first, to the whole
 * fragment's loadAuthMembershipOf and then setMembInfoOf.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddWholeFragment;
import com.rcm.android.util.Log;

public class WholeAccessoryCallback implements Handler.Callback {
	final MocaMembershipAddWholeFragment fragment;

	public WholeAccessoryCallback(MocaMembershipAddWholeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Bundle data = msg.getData();

		Log.d("MocaMembershipAddWholeFragment", "[accessoryCallback][handleMessage] data : " + data);

		String tgtCustId = data.getString("MEMB_ID");
		String custName = data.getString("NAME");

		MocaMembershipAddWholeFragment.loadAuthMembershipOf(fragment, custName, tgtCustId);
		MocaMembershipAddWholeFragment.setMembInfoOf(fragment, custName, tgtCustId);

		// Returning false lets the owning Handler's own handleMessage run as well.
		return false;
	}

}
