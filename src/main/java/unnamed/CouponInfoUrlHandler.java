/*
 * On any message, opens MocaActivity on the member detail page for the fragment. The intent
 * carries the member id and name, flag 18, and a URL built from the member id, the screen width
 * and the customer id passed through AES256Cipher.getAesMsg.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.coupon.MocaCouponInfoFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;

public class CouponInfoUrlHandler implements Handler.Callback {
	final MocaCouponInfoFragment fragment;
	public CouponInfoUrlHandler(MocaCouponInfoFragment mocaCouponInfoFragment) {
		this.fragment = mocaCouponInfoFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Intent i = new Intent(fragment.getActivity(), MocaActivity.class);
		i.putExtra("ID", MocaCouponInfoFragment.accessMembId(fragment));
		i.putExtra("TITLE", MocaCouponInfoFragment.accessMembName(fragment));
		i.putExtra("FLAG", 18);

		i.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(MocaCouponInfoFragment.accessMembId(fragment), MocaCouponInfoFragment.accessConstants(fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaCouponInfoFragment.accessConstants(fragment).CUST_ID)));
		fragment.startActivity(i);

		// Returning false lets the owning Handler also process the message after startActivity is
		// called.
		return false;
	}
}
