/*
 * Handles a click on the search control by requesting auto-complete keywords for the current input
 * text. For empty input it clears the suggestion adapter and sends message 4 to the fragment's
 * handler. Any exception raised along the way is swallowed, so a failure simply leaves the views
 * as they were.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

import java.util.ArrayList;

public class SearchClickListener implements View.OnClickListener {
	final MocaBenefitCalendarFragment owner;

	public SearchClickListener(MocaBenefitCalendarFragment MocaBenefitCalendarFragment) {
		this.owner = MocaBenefitCalendarFragment;
	}

    @Override
    public void onClick(View view) {
        try {
            final EditText searchInput = MocaBenefitCalendarFragment.getSearchInput(this.owner);
            // If getSearchInput returns null, the click does nothing.
            if (searchInput != null) {
                String query = searchInput.getText().toString();

                if ((query != null) && (query.length() > 0)) {
                    MocaBenefitCalendarFragment.requestAutoKeyword(this.owner, query);
                } else {
                    MocaBenefitCalendarFragment.getAutoKeywordAdapter(this.owner).setData(new ArrayList<String>());
                    MocaBenefitCalendarFragment.getHandler(this.owner).sendEmptyMessage(4);
                }

            }
        } catch (Exception e) {
        }
    }
}
