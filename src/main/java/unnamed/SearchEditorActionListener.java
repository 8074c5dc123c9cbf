/*
 * Applies the typed text as the search only when the keyboard's search action fires. It hides the
 * auto-complete list first. Other editor actions are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final MocaBenefitCalendarFragment owner;

	public SearchEditorActionListener(MocaBenefitCalendarFragment MocaBenefitCalendarFragment) {
		this.owner = MocaBenefitCalendarFragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		switch (actionId) {
			case EditorInfo.IME_ACTION_SEARCH: {
                MocaBenefitCalendarFragment.getAutoKeywordList(owner).setVisibility(View.GONE);
				String keyword = MocaBenefitCalendarFragment.getSearchInput(owner).getText().toString();
				// The text is applied as typed, including when it is empty.
				MocaBenefitCalendarFragment.applySearchText(owner, keyword);
				break;
			}
		}
		// Returning false, even for the search action, lets the TextView run its default handling
		// for the action as well.
		return false;
	}
}
