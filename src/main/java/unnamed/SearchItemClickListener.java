/*
 * Applies the tapped auto-complete suggestion as the search text, looking it up by position in the
 * fragment's keyword adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final MocaBenefitCalendarFragment owner;

	public SearchItemClickListener(MocaBenefitCalendarFragment MocaBenefitCalendarFragment) {
		this.owner = MocaBenefitCalendarFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// A failed lookup or a non-String item raises an exception that the empty catch
			// swallows, so the tap has no effect.
			String keyword = (String) MocaBenefitCalendarFragment.getAutoKeywordAdapter(owner).getItem(position);
			MocaBenefitCalendarFragment.applySearchText(owner, keyword);
		} catch (Exception e) {
		}
	}
}
