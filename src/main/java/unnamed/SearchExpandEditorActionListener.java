package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class SearchExpandEditorActionListener implements TextView.OnEditorActionListener
{
	final MocaNewSearchExpandFragment fragment;
	public SearchExpandEditorActionListener(MocaNewSearchExpandFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		switch(actionId)
		{
			// Only the search action hides the autocomplete list and searches with the current
			// text. Other actions do nothing here.
			case EditorInfo.IME_ACTION_SEARCH: 
				MocaNewSearchExpandFragment.getAutoCompleteListView(fragment).setVisibility(View.GONE);
				MocaNewSearchExpandFragment.searchFromEditor(fragment, MocaNewSearchExpandFragment.getSearchEditText(fragment).getText().toString());
				break;
			default :
                break;
		}
		// Returning false lets the editor run its own default handling after every action,
		// including search.
		return false;
	}
	
}
