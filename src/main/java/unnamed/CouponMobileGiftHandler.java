/*
 * Main-thread handler for the mobile gift fragment. Message 0 carries an ArrayList in obj, builds
 * a membership list adapter over it, and attaches that adapter and the coupon item-click listener
 * to the grid. It then refreshes the grid and closes the progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.MocaMainCouponMembershipListAdapter;
import com.kt.android.showtouch.fragment.newcoupon.CouponMobileGiftFragment;
import com.kt.android.showtouch.util.DialogUtil;

import java.util.ArrayList;

public class CouponMobileGiftHandler extends Handler {
	final CouponMobileGiftFragment fragment;

	public CouponMobileGiftHandler(CouponMobileGiftFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The adapter is stored before the next lines read it back through getAdapterOf.
			CouponMobileGiftFragment.setAdapterOf(fragment, new MocaMainCouponMembershipListAdapter(
					CouponMobileGiftFragment.getActivityOf(fragment), (ArrayList) msg.obj));
			CouponMobileGiftFragment.getGridViewOf(fragment).setAdapter(CouponMobileGiftFragment.getAdapterOf(fragment));
			CouponMobileGiftFragment.getGridViewOf(fragment).setOnItemClickListener(CouponMobileGiftFragment.getCouponItemClickListenerOf(fragment));
			CouponMobileGiftFragment.getAdapterOf(fragment).notifyDataSetChanged();
			// Only message 0 closes the dialog; every other what value is ignored.
			DialogUtil.closeProgress();
			break;
		default:
			break;
		}
	}
}
