/*
 * Logs the coupon id held under the "ID" key of each message's data bundle. It does nothing else
 * and returns false, so the Handler continues.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.coupon.MocaCouponMyFragment;
import com.rcm.android.util.Log;

public class CouponMyLogHandler implements Handler.Callback {
	final MocaCouponMyFragment fragment;
	public CouponMyLogHandler(MocaCouponMyFragment mocaCouponMyFragment) {
		this.fragment=mocaCouponMyFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Log.d("MocaCouponMyFragment", "cpn_id : " + msg.getData().getString("ID"));
		return false;
	}
}
