/*
 * Runnable that resets the benefit calendar fragment's header and status views, then reloads
 * content for the active tab. It reaches the fragment through the CalendarHandler's fragment field
 * and uses only the fragment's static accessors. When filter mode is 1 while isLoadingMyCards is
 * true, it stops after clearSearchView.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

class CalendarUpdateTask implements java.lang.Runnable {
	final CalendarHandler owner;

	CalendarUpdateTask(CalendarHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MocaBenefitCalendarFragment.getEmptyLayout(this.owner.fragment).setVisibility(View.GONE);
		if ((MocaBenefitCalendarFragment.getFilterMode(this.owner.fragment) == 1)
				&& (MocaBenefitCalendarFragment.isLoadingMyCards(this.owner.fragment))) {
			// The early exit leaves the error layout, the header texts and the list untouched.
			// Only the empty layout has been hidden at this point.
			MocaBenefitCalendarFragment.clearSearchView(this.owner.fragment);
			return;
		}
		MocaBenefitCalendarFragment.getErrorLayout(this.owner.fragment).setVisibility(View.GONE);
		// Filter mode 0 selects the year label, and any other mode selects the card label.
		int resId = MocaBenefitCalendarFragment.getFilterMode(this.owner.fragment) == 0 ? R.string.benefitcalendar_year_text : R.string.benefitcalendar_jscard_text;
		MocaBenefitCalendarFragment.getYearText(this.owner.fragment).setText(resId);
		MocaBenefitCalendarFragment.getHintText(this.owner.fragment).setVisibility(View.VISIBLE);
		// A null selected company shows the literal "ALL" instead of a name.
		MocaBenefitCalendarFragment.getTitleText(this.owner.fragment).setText(MocaBenefitCalendarFragment.getSelectedCompany(this.owner.fragment) == null ? "ALL" : MocaBenefitCalendarFragment.getSelectedCompany(this.owner.fragment).mName);
		if (MocaBenefitCalendarFragment.getTabMode(this.owner.fragment) == 0) {
			MocaBenefitCalendarFragment.loadBenefits(this.owner.fragment);
		} else {
			String query = MocaBenefitCalendarFragment.getSearchInput(this.owner.fragment).getText().toString();
			// A non-empty query re-runs the search on that text. An empty query fetches the
			// unfiltered shop list instead.
			if (query.length() > 0) {
				MocaBenefitCalendarFragment.applySearchText(this.owner.fragment, query);
			} else {
				MocaBenefitCalendarFragment.requestShopList(this.owner.fragment);
			}
		}
	}
}
