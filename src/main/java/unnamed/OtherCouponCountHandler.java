/*
 * Handler for the other-membership screen: on message 2 it closes the progress dialog and shows
 * the number of entries in couponBean.cpn_list; other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class OtherCouponCountHandler extends Handler {

	public OtherCouponCountHandler(MocaMembershipViewOtherFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final MocaMembershipViewOtherFragment fragment;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				DialogUtil.closeProgress();
				// With zero coupons the title text is neither shown nor updated; cpn_list must not
				// be null here.
				if (fragment.couponBean.cpn_list.size() > 0) {
					MocaMembershipViewOtherFragment.getTitleText(fragment).setVisibility(View.VISIBLE);
					MocaMembershipViewOtherFragment.getTitleText(fragment).setText(String.valueOf(fragment.couponBean.cpn_list.size()));
				}
				break;
		}
	}
}
