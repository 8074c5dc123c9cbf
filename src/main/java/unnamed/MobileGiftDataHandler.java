/*
 * Takes the "ID" and "DUMMY" strings from a message's data, logs DUMMY, and forwards both to
 * forwardMembershipCheck on the mobile-gift fragment. An absent key is passed on as null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponMobileGiftFragment;
import com.rcm.android.util.Log;

public class MobileGiftDataHandler implements Handler.Callback {
	final MocaCouponMobileGiftFragment fragment;
	public MobileGiftDataHandler(MocaCouponMobileGiftFragment mocaCouponMobileGiftFragment) {
		this.fragment = mocaCouponMobileGiftFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Bundle data = msg.getData();
		final String ID = data.getString("ID");
		final String DUMMY = data.getString("DUMMY");
		Log.d("MocaCouponMobileGiftFragment", "DUMMY : " + data.getString("DUMMY"));

		MocaCouponMobileGiftFragment.forwardMembershipCheck(fragment, ID, DUMMY);
		return false;
	}
}
