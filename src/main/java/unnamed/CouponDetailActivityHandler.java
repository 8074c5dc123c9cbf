/*
 * Drives the coupon detail screen after a load finishes: message 0 lays out the images and queues
 * message 1, which then opens the activity's current tab and closes the progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailActivity;
import com.kt.android.showtouch.util.DialogUtil;

public class CouponDetailActivityHandler extends Handler {
    final CouponDetailActivity activity;

    public CouponDetailActivityHandler(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
                activity.setImageLayout();
                // Queued rather than called directly, so the tab opens on a later pass of the
                // message loop, after setImageLayout returns.
                sendEmptyMessage(1);
                break;
            case 1:
                activity.ClickTab(activity.currentTab);
                DialogUtil.closeProgress();
                break;
            default:
                break;
        }
    }
}
