/*
 * Gesture listener that pages through the pack view's coupons on horizontal flings. A left fling
 * shows the next coupon and a right fling the previous one, each by updating the fragment's
 * current page and calling showCouponAt.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kt.android.showtouch.fragment.membership.MocaMembershipPackViewFragment;
import com.rcm.android.util.Log;

public class PackViewFlingListener extends GestureDetector.SimpleOnGestureListener {
	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		Log.d("MocaMembershipPackViewFragment", "in onFling()");
		// A missing start event, or vertical drift over 250 pixels, means the fling is ignored.
		if (e1 == null || Math.abs(e1.getY() - e2.getY()) > 250) {
			return false;
		}

		// An empty coupon list stops here; a null list passes, and only the left-fling branch
		// tests for it.
		if (MocaMembershipPackViewFragment.getCouponIds(fragment) != null) {
			if (MocaMembershipPackViewFragment.getCouponIds(fragment).size() == 0) {
				return false;
			}
		}

		// A fling counts when the finger travels over 120 pixels horizontally at over 200 pixels
		// per second. For example, with 4 coupons, page 2 moves to 3, but page 3 stays because 4
		// is not below 4.
		if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {

			if (MocaMembershipPackViewFragment.getCurrentPage(fragment) < 10 && MocaMembershipPackViewFragment.getCouponIds(fragment) != null && MocaMembershipPackViewFragment.getCouponIds(fragment).size() > 0) {
				if (MocaMembershipPackViewFragment.getCurrentPage(fragment) + 1 < MocaMembershipPackViewFragment.getCouponIds(fragment).size()) {
					MocaMembershipPackViewFragment.setCurrentPage(fragment, MocaMembershipPackViewFragment.getCurrentPage(fragment) + 1);
					MocaMembershipPackViewFragment.showCouponAt(fragment, MocaMembershipPackViewFragment.getCurrentPage(fragment));
				}
			}
		} else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {

			if (MocaMembershipPackViewFragment.getCurrentPage(fragment) > 0) {
				MocaMembershipPackViewFragment.setCurrentPage(fragment, MocaMembershipPackViewFragment.getCurrentPage(fragment) - 1);
				MocaMembershipPackViewFragment.showCouponAt(fragment, MocaMembershipPackViewFragment.getCurrentPage(fragment));
			}
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	public PackViewFlingListener(final MocaMembershipPackViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final MocaMembershipPackViewFragment fragment;

}
