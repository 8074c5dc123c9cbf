/*
 * Handles taps on the fragment's search and clear controls, with each action bound to two view
 * ids. Search hides the auto-keyword list and passes the input's current text to applySearchText.
 * Clear empties the input and hides the list. Any other id, or a null view, does nothing.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class SearchButtonClickListener  implements View.OnClickListener
{
	final MocaBenefitCalendarFragment fragment;
	public SearchButtonClickListener(MocaBenefitCalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v)
	{
		String searchText;
		if(v != null)
		{
			switch (v.getId())
			{
				case R.id.textviewSearchButton:
				case R.id.bt_calendar_search_button:
					MocaBenefitCalendarFragment.getAutoKeywordList(fragment).setVisibility(View.GONE);
					
					// The text is read exactly as typed, so an empty input is passed on as an
					// empty string.
					searchText = MocaBenefitCalendarFragment.getSearchInput(fragment).getText().toString();
					
					MocaBenefitCalendarFragment.applySearchText(fragment, searchText);
					
					break;
					
				case R.id.imageviewCloseButton:
				case R.id.bt_calendar_search_input_delete:
					// Only the input and the keyword list change here; no search is applied when
					// the field is cleared.
					MocaBenefitCalendarFragment.getSearchInput(fragment).setText("");
					MocaBenefitCalendarFragment.getAutoKeywordList(fragment).setVisibility(View.GONE);
					
					break;
					
					
				default:
					break;
					
			}
		}
	}
}
