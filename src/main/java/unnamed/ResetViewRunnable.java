/*
 * Returns the screen to an idle state. It scrolls to the top, re-enables the search input, hides
 * the auto keyword list, leaves search mode and closes the progress dialog.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class ResetViewRunnable implements Runnable {
	final MocaBenefitCalendarFragment fragment;

	public ResetViewRunnable(MocaBenefitCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		MocaBenefitCalendarFragment.getScrollView(this.fragment).scrollTo(0, 0);

		MocaBenefitCalendarFragment.getSearchInput(this.fragment).setEnabled(true);
		MocaBenefitCalendarFragment.getAutoKeywordList(this.fragment).setVisibility(View.GONE);
		MocaBenefitCalendarFragment.setSearchMode(this.fragment, false);
		
		// The progress dialog is closed last, after the views are restored.
		DialogUtil.closeProgress();
	}
}
