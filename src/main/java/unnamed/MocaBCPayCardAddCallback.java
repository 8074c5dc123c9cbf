/*
 * Reads "MEMB_ID" and "NAME" from the message's data bundle. It passes them, name first, to the
 * fragment's membership authorization load and then to its membership info store.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.mobilecard.MocaBCPayCardAddFragment;
import com.rcm.android.util.Log;

public class MocaBCPayCardAddCallback implements Handler.Callback {
	final MocaBCPayCardAddFragment fragment;

	public MocaBCPayCardAddCallback(final MocaBCPayCardAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Bundle b = msg.getData();
		Log.d("MocaMembershipAddWholeFragment", "data : " + b);
		String memb_id = b.getString("MEMB_ID");
		String name = b.getString("NAME");
		// A missing key comes back as null from getString and is passed on as it is.
		MocaBCPayCardAddFragment.loadAuthMembershipFrom(fragment, name, memb_id);
		MocaBCPayCardAddFragment.storeMembInfoFrom(fragment, name, memb_id);
		return false;
	}

}
