/*
 * Closes the progress dialog on message 2 and shows the fragment's coupon count when there is at
 * least one coupon.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;

/*
 * 쿠폰을 카운팅 해주는것
 */
public class DetailCouponHandler extends Handler {
    final MocaMembershipDetailFragment fragment;

    public DetailCouponHandler(MocaMembershipDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code does nothing.
        switch(msg.what) {
            case 2:
                DialogUtil.closeProgress();
                // An empty list leaves the count view as it was; with 3 coupons the view is made
                // visible and reads "3".
                if(fragment.couponBean.cpn_list.size() > 0) {
                    MocaMembershipDetailFragment.getCouponCountView(fragment).setVisibility(View.VISIBLE); // 쿠폰있을때만 보여주기
                    MocaMembershipDetailFragment.getCouponCountView(fragment).setText(String.valueOf(fragment.couponBean.cpn_list.size()));
                }
                break;
        }
    }
}
