/*
 * Filters taps on the card-company grid. A single tap posts a CardCompanyItemRunnable that runs
 * after clickDelay ms. A second tap inside that window clears the shared enabled flag and disables
 * the grid, so the pending runnable does nothing when it fires.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.dialog.MocaBenefitCalendarPopupCardCompany;

public class CardCompanyItemClickListener implements AdapterView.OnItemClickListener {
	final MocaBenefitCalendarPopupCardCompany company;
	boolean enabled;
	private long lastClickTime;
	private final int clickDelay;
	private CardCompanyItemClickListener(
			MocaBenefitCalendarPopupCardCompany mocaBenefitCalendarPopupCardCompany) {
		this.company=mocaBenefitCalendarPopupCardCompany;
		this.enabled = true; 
		this.lastClickTime = 0;
		this.clickDelay=100;
	}

	public CardCompanyItemClickListener(
			MocaBenefitCalendarPopupCardCompany mocaBenefitCalendarPopupCardCompany, CardCompanyItemClickListener ignored) {
		this(mocaBenefitCalendarPopupCardCompany);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		synchronized (this) {
			// a second click within the delay counts as a double click
			if (lastClickTime == 0) {
				// A first tap sets enabled back to true, which undoes an earlier double tap for
				// the runnable this call posts.
				lastClickTime = SystemClock.elapsedRealtime();
				this.enabled = true;
			} else {
				long timeElapsed = SystemClock.elapsedRealtime() - lastClickTime;
				// Resetting to 0 makes the next tap start a new pair, whether or not this tap was
				// fast.
				lastClickTime = 0;
				// Example: taps at 1000 and 1050 ms give 50 < 100, so the runnable from the first
				// tap fires at 1100, sees enabled false and does nothing.
				if (timeElapsed < clickDelay) {
					this.enabled = false;
					disableConfirmButton(parent, view, position, id);
					return;
				}
			}

			view.postDelayed(new CardCompanyItemRunnable(this, position), clickDelay);

		}
	}

	public void disableConfirmButton(AdapterView<?> parent, View view, int position, long id) {
		// Disables the popup's grid view. In this code only CardCompanyItemRunnable's single-tap
		// path enables it again.
		MocaBenefitCalendarPopupCardCompany.getGridView(company).setEnabled(false);
	}
}
