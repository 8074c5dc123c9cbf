/*
 * Applies the sort option chosen at a given list position to the credit-card search screen. It
 * runs only while the controller is ready, then reruns either the search or the company list so
 * results follow the new sort.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;

class SearchItemRunnable implements Runnable {
	final CardCreditSearchController controller;
	private final int position;

	SearchItemRunnable(CardCreditSearchController controller, int position) {
		this.controller = controller;
		this.position = position;
	}

	public void run() {
		// While ready is false the runnable does nothing, so a sort choice made too early is
		// dropped.
		if (controller.ready == true) {
			CardCreditNewSearch.getSortList(controller.search).setEnabled(false);
			// A null token removes every pending callback and message on the search handler, so
			// earlier queued work cannot override this sort.
			CardCreditNewSearch.getHandler(controller.search).removeCallbacksAndMessages(null);
			CardCreditNewSearch.getSortButton(controller.search).setText(
					CardCreditNewSearch.getSortAdapter(controller.search).mItems.get(this.position).mName);
			// The button label and the sortParam both come from the same adapter item at this
			// position. An out-of-range position throws here.
			controller.search.sortParam = CardCreditNewSearch.getSortAdapter(controller.search).mItems.get(this.position).mParamValue;
			CardCreditNewSearch.getSortList(controller.search).setVisibility(View.GONE);

			// A non-empty query reruns the search with the new sort. A null or empty query reloads
			// the company list instead.
			if (CardCreditNewSearch.getQuery(controller.search) != null && CardCreditNewSearch.getQuery(controller.search).length() != 0) {
				controller.search.requestSearch( CardCreditNewSearch.getQuery(controller.search));
			} else {
				controller.search.requestCompany();
			}
		}

	}
}
