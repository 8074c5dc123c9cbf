/*
 * Reacts only to page selection on the banner pager. It stores the selected position as the
 * fragment's scroll offset and marks the matching banner dot. Scroll progress and state changes
 * are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MocaBenefitCalendarFragment fragment;

	public PageChangeListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
        MocaBenefitCalendarFragment.setScrollOffset(this.fragment, position);
        MocaBenefitCalendarFragment.selectBannerDot(this.fragment, position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
