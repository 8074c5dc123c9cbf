/*
 * Runnable that keeps an index given at construction and later passes it to showShopResult on the
 * CalendarHandler's fragment.
 */
package unnamed;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

class DeferredCalendarTask implements Runnable {
	final CalendarHandler owner;
	private final int index;

	DeferredCalendarTask(CalendarHandler owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		MocaBenefitCalendarFragment.showShopResult(this.owner.fragment, this.index);
	}
}
