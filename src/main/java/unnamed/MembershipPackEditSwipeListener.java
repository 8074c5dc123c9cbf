/*
 * Pages through the pack edit screen's coupons on horizontal flings, updating the fragment's
 * current page and asking it to show the coupon for that page.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackEditFragment;
import com.rcm.android.util.Log;

public class MembershipPackEditSwipeListener extends GestureDetector.SimpleOnGestureListener {
    final MocaMembershipPackEditFragment owner;
    public MembershipPackEditSwipeListener(MocaMembershipPackEditFragment owner){
        this.owner = owner;
    }
    // Horizontal swipes move to the next or previous page
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d(MocaMembershipPackEditFragment.getLogTag(owner), "in onFling()");
        if (e1 == null)
            return false;
        // A fling that drifts more than 250 pixels vertically leaves the page unchanged, as does a
        // coupon ID list that exists but is empty.
        float height = e1.getY() - e2.getY();
        if (Math.abs(height) > 250)
            return false;

        if (MocaMembershipPackEditFragment.getCouponIds(owner) != null && MocaMembershipPackEditFragment.getCouponIds(owner).size() == 0)
            return false;


        // Leftward travel over 120 pixels at a speed above 200 pixels per second moves forward,
        // unless the page is already 10 or is the last index. For example, with 5 coupon IDs on
        // page 4, 4 + 1 >= 5 blocks the move.
        if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
            if (MocaMembershipPackEditFragment.getCurrentPage(owner) >= 10)
                return false;
            else if (MocaMembershipPackEditFragment.getCouponIds(owner) == null || MocaMembershipPackEditFragment.getCouponIds(owner).size() <= 0)
                return false;
            else if (MocaMembershipPackEditFragment.getCurrentPage(owner) + 1 >= MocaMembershipPackEditFragment.getCouponIds(owner).size())
                return false;
            MocaMembershipPackEditFragment.setCurrentPage(owner, MocaMembershipPackEditFragment.getCurrentPage(owner) + 1);
            MocaMembershipPackEditFragment.showCouponPage(owner, MocaMembershipPackEditFragment.getCurrentPage(owner));
        }
        else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
            // A rightward swipe moves back one page but never below 0.
            if (MocaMembershipPackEditFragment.getCurrentPage(owner) <= 0)
                return false;
            MocaMembershipPackEditFragment.setCurrentPage(owner, MocaMembershipPackEditFragment.getCurrentPage(owner) - 1);
            MocaMembershipPackEditFragment.showCouponPage(owner, MocaMembershipPackEditFragment.getCurrentPage(owner));
        }

        // Returns the base listener's false even after a page change.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
