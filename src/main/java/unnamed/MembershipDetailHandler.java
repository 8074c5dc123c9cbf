/*
 * Opens MocaActivity on the member detail page for the fragment's current member whenever a
 * message arrives. The intent carries the member id and name, flag 18, and a URL made from the
 * member id, the screen width and the customer id passed through AES256Cipher.getAesMsg.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.coupon.MocaCouponMembershipFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;

public class MembershipDetailHandler implements Handler.Callback {
	final MocaCouponMembershipFragment fragment;
	public MembershipDetailHandler(MocaCouponMembershipFragment mocaCouponMembershipFragment) {
		this.fragment = mocaCouponMembershipFragment;
	}
	@Override
	public boolean handleMessage(Message msg) {
		Intent i = new Intent(fragment.getActivity(), MocaActivity.class);
		i.putExtra("ID", MocaCouponMembershipFragment.getMemberId(fragment));
		i.putExtra("TITLE", MocaCouponMembershipFragment.getMemberName(fragment));
		i.putExtra("FLAG", 18);

		i.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(MocaCouponMembershipFragment.getMemberId(fragment), MocaCouponMembershipFragment.getConstants(fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaCouponMembershipFragment.getConstants(fragment).CUST_ID)));
		fragment.startActivity(i);

		// Returning false lets the Handler's own handleMessage run after startActivity has been
		// called.
		return false;
	}
}
