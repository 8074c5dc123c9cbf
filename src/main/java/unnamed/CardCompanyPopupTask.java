/*
 * Runnable queued for message 9 that opens the card-company popup. The popup gets the fragment's
 * current filter mode, both company lists and the selection, and a CardCompanyDismissListener to
 * act on the result.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.fragment.dialog.MocaBenefitCalendarPopupCardCompany;

class CardCompanyPopupTask implements Runnable {
	    final CalendarHandler handler;

	    CardCompanyPopupTask(CalendarHandler handler) {
	        this.handler = handler;
	    }

	    @Override
		public void run() {
			MocaBenefitCalendarFragment.getEmptyLayout(this.handler.fragment).setVisibility(View.GONE);

			// While my-card data loads in filter mode 1 the popup is not opened; only the search
			// view is cleared, and the error layout is left as it was.
			if (MocaBenefitCalendarFragment.getFilterMode(this.handler.fragment) == 1 && MocaBenefitCalendarFragment.isLoadingMyCards(this.handler.fragment)) {
				MocaBenefitCalendarFragment.clearSearchView(this.handler.fragment);
				return;
			}

			MocaBenefitCalendarFragment.getErrorLayout(this.handler.fragment).setVisibility(View.GONE);

			final MocaBenefitCalendarPopupCardCompany popup = new MocaBenefitCalendarPopupCardCompany(this.handler.fragment.getActivity(), MocaBenefitCalendarFragment.getFilterMode(this.handler.fragment), MocaBenefitCalendarFragment.getAllCompanyList(this.handler.fragment), MocaBenefitCalendarFragment.getMyCompanyList(this.handler.fragment), MocaBenefitCalendarFragment.getSelectedCompany(this.handler.fragment), true);
			popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The listener holds this task so it can reach the handler and its fragment when the
			// popup closes.
			popup.setOnDismissListener(new CardCompanyDismissListener(this));
			popup.show();
		}
	}
