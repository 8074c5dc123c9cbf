/*
 * Runnable queued for message 0 that drops the selected company and reloads the current tab:
 * benefits on tab 0, otherwise the search.
 */
package unnamed;

import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

class CardCompanyRefreshTask implements Runnable {
	    final CalendarHandler handler;

	    CardCompanyRefreshTask(CalendarHandler handler) {
	        this.handler = handler;
	    }

	    @Override
		public void run() {
			// The cast gives the null argument the type CardCompanyListData.
			MocaBenefitCalendarFragment.setSelectedCompany(this.handler.fragment, (CardCompanyListData) null);

			if (MocaBenefitCalendarFragment.getTabMode(this.handler.fragment) == 0) {
				MocaBenefitCalendarFragment.loadBenefits(this.handler.fragment);
			} else {
				String sKeyword = MocaBenefitCalendarFragment.getSearchInput(this.handler.fragment).getText().toString();
				// A keyword of at least one character is searched again; an empty input requests
				// the shop list instead.
				if (sKeyword.length() > 0) {
					MocaBenefitCalendarFragment.applySearchText(this.handler.fragment,  sKeyword);
				} else {
					MocaBenefitCalendarFragment.requestShopList(this.handler.fragment);
				}
			}
		}
	}
