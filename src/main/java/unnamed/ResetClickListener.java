/*
 * Resets the calendar screen on click. Every result, search, empty and error panel is hidden and
 * the calendar state is reset, then data is reloaded according to the fragment's modes. With
 * filter mode 1 while my cards are loading, the calendar is refreshed. Otherwise tab mode 0
 * reloads benefits, and any other tab mode shows an emptied search box and requests the shop list.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class ResetClickListener implements View.OnClickListener {
	final MocaBenefitCalendarFragment fragment;

	public ResetClickListener(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		MocaBenefitCalendarFragment.getShopList(this.fragment).setVisibility(View.GONE);
		MocaBenefitCalendarFragment.getShopHeader(this.fragment).setVisibility(View.GONE);
		MocaBenefitCalendarFragment.getResultLayout(this.fragment).setVisibility(View.GONE);
		MocaBenefitCalendarFragment.getSearchLayout(this.fragment).setVisibility(View.GONE);
		MocaBenefitCalendarFragment.getEmptyLayout(this.fragment).setVisibility(View.GONE);
		MocaBenefitCalendarFragment.getErrorLayout(this.fragment).setVisibility(View.GONE);
		// Panels are hidden before the reset, so no earlier results stay on screen while the
		// reload runs.
		MocaBenefitCalendarFragment.resetCalendarState(this.fragment);
		if (MocaBenefitCalendarFragment.getFilterMode(this.fragment) == 1
				&& MocaBenefitCalendarFragment.isLoadingMyCards(this.fragment)) {
			MocaBenefitCalendarFragment.refreshCalendar(this.fragment);
		} else {
			MocaBenefitCalendarFragment.getErrorLayout(this.fragment).setVisibility(View.GONE);

			if (MocaBenefitCalendarFragment.getTabMode(this.fragment) == 0) {
				MocaBenefitCalendarFragment.loadBenefits(this.fragment);
			} else {
				// In the non-zero tab, the panels are hidden once more along with the auto keyword
				// list, before the search layout is made visible.
				MocaBenefitCalendarFragment.getShopList(this.fragment).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getShopHeader(this.fragment).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getResultLayout(this.fragment).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getEmptyLayout(this.fragment).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getErrorLayout(this.fragment).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getAutoKeywordList(this.fragment).setVisibility(View.GONE);
				// Clearing the text before showing the search layout leaves the search box empty
				// on screen.
				MocaBenefitCalendarFragment.getSearchInput(this.fragment).setText("");
				MocaBenefitCalendarFragment.getSearchLayout(this.fragment).setVisibility(View.VISIBLE);
				String keyword = MocaBenefitCalendarFragment.getSearchInput(this.fragment).getText()
						.toString();
				if (keyword.length() > 0) {
					MocaBenefitCalendarFragment.applySearchText(this.fragment, keyword);
				} else {
					MocaBenefitCalendarFragment.requestShopList(this.fragment);
				}
			}
		}
	}
}
