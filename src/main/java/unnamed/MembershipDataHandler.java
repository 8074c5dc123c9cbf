/*
 * Reads the "ID" and "DUMMY" strings from a message's data bundle, logs DUMMY, and passes both to
 * startCpnDownloadFor on the membership fragment. A missing key arrives as null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponMembershipFragment;
import com.rcm.android.util.Log;

public class MembershipDataHandler implements Handler.Callback {
	final MocaCouponMembershipFragment fragment;
	public MembershipDataHandler(MocaCouponMembershipFragment mocaCouponMembershipFragment) {
		this.fragment=mocaCouponMembershipFragment;
	}
	@Override
	public boolean handleMessage(Message msg) {
		Bundle data = msg.getData();
		final String ID = data.getString("ID");
		final String DUMMY = data.getString("DUMMY");
		Log.d("MocaCouponMembershipFragment", "DUMMY : " + data.getString("DUMMY"));
		MocaCouponMembershipFragment.startCpnDownloadFor(fragment, ID, DUMMY);
		return false;
	}
}
