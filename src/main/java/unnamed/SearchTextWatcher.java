/*
 * Keeps the search submit button, the search mode flag and the auto-complete suggestions in step
 * with the search input text. It requests new keywords whenever the text is non-empty and clears
 * the suggestion list whenever the text is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {
	final MocaBenefitCalendarFragment owner;

	public SearchTextWatcher(MocaBenefitCalendarFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// count is the number of characters just inserted, so a deletion hides the button even if
		// text remains. afterTextChanged runs after this and sets the final visibility from the
		// full text.
		if (count == 0) {
			MocaBenefitCalendarFragment.getSearchSubmitButton(this.owner).setVisibility(View.GONE);
		} else {
			MocaBenefitCalendarFragment.getSearchSubmitButton(this.owner).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Null and empty text are handled the same way: search mode is turned on, the button is
		// hidden, and the suggestion list is emptied and hidden.
		if (editable == null) {
			MocaBenefitCalendarFragment.setSearchMode(this.owner, true);
			MocaBenefitCalendarFragment.getSearchSubmitButton(this.owner).setVisibility(View.GONE);
			MocaBenefitCalendarFragment.getAutoKeywordAdapter(this.owner).setData(new ArrayList());
			MocaBenefitCalendarFragment.getAutoKeywordList(this.owner).setVisibility(View.GONE);
		} else {
			String keyword = editable.toString();
			if ((keyword != null) && (keyword.length() > 0)) {
				// Non-empty text turns search mode off and fetches suggestions for the whole
				// current text on every edit.
				MocaBenefitCalendarFragment.setSearchMode(this.owner, false);
				MocaBenefitCalendarFragment.getSearchSubmitButton(this.owner).setVisibility(View.VISIBLE);
				MocaBenefitCalendarFragment.requestAutoKeyword(this.owner, keyword);
			} else {
				MocaBenefitCalendarFragment.setSearchMode(this.owner, true);
				MocaBenefitCalendarFragment.getSearchSubmitButton(this.owner).setVisibility(View.GONE);
				MocaBenefitCalendarFragment.getAutoKeywordAdapter(this.owner).setData(new ArrayList());
				MocaBenefitCalendarFragment.getAutoKeywordList(this.owner).setVisibility(View.GONE);
			}
		}
	}
}
