/*
 * Runs the delayed part of a grid tap. Unless a second tap cleared enabled, it stores the tapped
 * position as the adapter selection and sends what 0 to the popup handler.
 */
package unnamed;

import com.kt.android.showtouch.fragment.dialog.MocaBenefitCalendarPopupCardCompany;

class CardCompanyItemRunnable implements Runnable {
	final CardCompanyItemClickListener outer;
	private final int position;

	CardCompanyItemRunnable(CardCompanyItemClickListener cardCompanyItemRunnable, int position2) {
		this.outer=cardCompanyItemRunnable;
		this.position=position2;
	}

	@Override
	public void run() {
		if (outer.enabled) {
			MocaBenefitCalendarPopupCardCompany.getGridView(outer.company).setEnabled(false);
			// Drops all callbacks and messages already queued on the handler, so the what 0 sent
			// below is the only one left pending.
			outer.company.handler.removeCallbacksAndMessages(null);

			MocaBenefitCalendarPopupCardCompany.getAdapter(outer.company).setSelectedPosition(position);
			MocaBenefitCalendarPopupCardCompany.getGridView(outer.company).setEnabled(true);
			outer.company.handler.sendEmptyMessage(0);
		}
	}
}
