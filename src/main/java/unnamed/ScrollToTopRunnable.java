/*
 * Scrolls the fragment's scroll view to position 0, 0 when run, so it can be posted to a view or
 * handler queue.
 */
package unnamed;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class ScrollToTopRunnable implements Runnable {
	final MocaBenefitCalendarFragment fragment;

	public ScrollToTopRunnable(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		MocaBenefitCalendarFragment.getScrollView(this.fragment).scrollTo(0, 0);
	}
}
