/*
 * Keeps the coupon fragment's tab selection in step with its ViewPager. Only page selection is
 * acted on; scroll events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.kt.android.showtouch.fragment.newcoupon.CouponFragment;

public class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
	final CouponFragment fragment;

	public CouponPageChangeListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The new page index is passed straight through as the tab index, so tabs and pages must
		// keep the same order.
		CouponFragment.selectTabOf(fragment, position);
	}

}
