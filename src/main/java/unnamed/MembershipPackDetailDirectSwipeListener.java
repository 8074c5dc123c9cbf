/*
 * Turns horizontal flings on the pack detail screen into page changes over the fragment's coupon
 * IDs. It reads and writes the fragment's current page and asks the fragment to lay out the coupon
 * for the new page.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackDetailDirectFragment;
import com.rcm.android.util.Log;

public class MembershipPackDetailDirectSwipeListener extends GestureDetector.SimpleOnGestureListener {
    final MocaMembershipPackDetailDirectFragment owner;

    public MembershipPackDetailDirectSwipeListener(MocaMembershipPackDetailDirectFragment owner) {
        this.owner = owner;
    }

    // Horizontal swipes move to the next or previous page
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("MocaMembershipPackDetailDirectFragment", "in onFling()");
        if (e1 == null)
            return false;
        // A fling that moves more than 250 pixels vertically is not treated as a swipe.
        float height = e1.getY() - e2.getY();
        if (Math.abs(height) > 250)
            return false;

        if (MocaMembershipPackDetailDirectFragment.getCouponIds(owner) != null && MocaMembershipPackDetailDirectFragment.getCouponIds(owner).size() == 0)
            return false;


        // A left swipe needs over 120 pixels of travel and a horizontal speed over 200 pixels per
        // second. It stops at page 10 and at the last index; for example, with 3 coupon IDs, page
        // 2 stays because 2 + 1 >= 3.
        if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
            if (MocaMembershipPackDetailDirectFragment.getCurrentPage(owner) >= 10)
                return false;
            else if (MocaMembershipPackDetailDirectFragment.getCouponIds(owner) == null || MocaMembershipPackDetailDirectFragment.getCouponIds(owner).size() <= 0)
                return false;
            else if (MocaMembershipPackDetailDirectFragment.getCurrentPage(owner) + 1 >= MocaMembershipPackDetailDirectFragment.getCouponIds(owner).size())
                return false;
            MocaMembershipPackDetailDirectFragment.setCurrentPage(owner, MocaMembershipPackDetailDirectFragment.getCurrentPage(owner) + 1);
            MocaMembershipPackDetailDirectFragment.setCouponLayoutFor(owner, MocaMembershipPackDetailDirectFragment.getCurrentPage(owner));
        }
        else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
            // A right swipe uses the same thresholds and stops at page 0.
            if (MocaMembershipPackDetailDirectFragment.getCurrentPage(owner) <= 0)
                return false;
            MocaMembershipPackDetailDirectFragment.setCurrentPage(owner, MocaMembershipPackDetailDirectFragment.getCurrentPage(owner) - 1);
            MocaMembershipPackDetailDirectFragment.setCouponLayoutFor(owner, MocaMembershipPackDetailDirectFragment.getCurrentPage(owner));
        }

        // The base SimpleOnGestureListener returns false, so a page change is still reported as
        // not consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
