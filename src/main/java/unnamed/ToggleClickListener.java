/*
 * Switches the calendar between tab mode 0 and tab mode 1 on click. It first drops the handler's
 * pending messages 3, 4, 5, 6 and 8 and hides all result, search, empty and error panels. It then
 * flips the mode, calls Func.openSam and closeSam with U01 or U02, swaps the toggle image, and
 * reloads. With filter mode 1 while my cards are loading, it refreshes the calendar. Otherwise
 * mode 1 shows an emptied search and requests the shop list, and mode 0 loads benefits.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.util.Func;

public class ToggleClickListener implements View.OnClickListener {
	final MocaBenefitCalendarFragment fragment;

	public ToggleClickListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			// Dropping queued messages keeps already queued results of the previous mode, such as
			// message 5 from a shop search or 8 from a benefit list, from being handled after the
			// switch.
			MocaBenefitCalendarFragment.getHandler(this.fragment).removeMessages(3);
			MocaBenefitCalendarFragment.getHandler(this.fragment).removeMessages(4);
			MocaBenefitCalendarFragment.getHandler(this.fragment).removeMessages(6);
			MocaBenefitCalendarFragment.getHandler(this.fragment).removeMessages(5);
			MocaBenefitCalendarFragment.getHandler(this.fragment).removeMessages(8);
			MocaBenefitCalendarFragment.getShopList(this.fragment).setVisibility(View.GONE);
			MocaBenefitCalendarFragment.getShopHeader(this.fragment).setVisibility(View.GONE);
			MocaBenefitCalendarFragment.getResultLayout(this.fragment).setVisibility(View.GONE);
			MocaBenefitCalendarFragment.getSearchLayout(this.fragment).setVisibility(View.GONE);
			MocaBenefitCalendarFragment.getEmptyLayout(this.fragment).setVisibility(View.GONE);
			MocaBenefitCalendarFragment.getErrorLayout(this.fragment).setVisibility(View.GONE);
			if (MocaBenefitCalendarFragment.getTabMode(this.fragment) == 0) {
				// The mode is stored before reloading, so the new value is already in place when
				// refreshCalendar or requestShopList runs.
				MocaBenefitCalendarFragment.setTabMode(this.fragment, 1);
				Func.openSam("U02", MocaBenefitCalendarFragment.getFragmentContext(this.fragment));
				Func.closeSam("U02", MocaBenefitCalendarFragment.getFragmentContext(this.fragment));

				MocaBenefitCalendarFragment.getBackImage(this.fragment).setImageResource(R.drawable.btn_schedule_toggle_myb);
				// invalidate forces the swapped image to redraw.
				MocaBenefitCalendarFragment.getBackImage(this.fragment).invalidate();
				if (MocaBenefitCalendarFragment.getFilterMode(this.fragment) == 1
						&& MocaBenefitCalendarFragment.isLoadingMyCards(this.fragment)) {
					MocaBenefitCalendarFragment.refreshCalendar(this.fragment);
				} else {
					MocaBenefitCalendarFragment.getSearchInput(this.fragment).setText("");
					MocaBenefitCalendarFragment.getSearchLayout(this.fragment).setVisibility(View.VISIBLE);
					MocaBenefitCalendarFragment.requestShopList(this.fragment);
				}
			} else {
				MocaBenefitCalendarFragment.setTabMode(this.fragment, 0);
				Func.openSam("U01", MocaBenefitCalendarFragment.getFragmentContext(this.fragment));
				Func.closeSam("U01", MocaBenefitCalendarFragment.getFragmentContext(this.fragment));

				MocaBenefitCalendarFragment.getBackImage(this.fragment).setImageResource(R.drawable.btn_schedule_toggle_all);
				MocaBenefitCalendarFragment.getBackImage(this.fragment).invalidate();

				if (MocaBenefitCalendarFragment.getFilterMode(this.fragment) == 1
						&& MocaBenefitCalendarFragment.isLoadingMyCards(this.fragment)) {
					MocaBenefitCalendarFragment.refreshCalendar(this.fragment);
				} else {
					MocaBenefitCalendarFragment.loadBenefits(this.fragment);
				}
			}
		}
	}
}
