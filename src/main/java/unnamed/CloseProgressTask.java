/*
 * Runnable for CalendarHandler that first shows the benefit result on the fragment and then closes
 * the shared progress dialog.
 */
package unnamed;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.util.DialogUtil;

class CloseProgressTask implements Runnable {
	final CalendarHandler owner;

	CloseProgressTask(CalendarHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MocaBenefitCalendarFragment.showBenefitResult(this.owner.fragment);
		DialogUtil.closeProgress();
	}
}
