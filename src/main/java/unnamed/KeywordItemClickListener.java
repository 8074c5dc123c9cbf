/*
 * When a row in the keyword list is tapped, takes the string at that position from the fragment's
 * keyword adapter and runs a search with it. Any exception, such as a non-String item, is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class KeywordItemClickListener implements AdapterView.OnItemClickListener {

	final MocaNewSearchExpandFragment fragment;

	
	public KeywordItemClickListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View clickView, int position, long id) {
	    try {
	        String keyword = (String)MocaNewSearchExpandFragment.getKeywordAdapter(fragment).getItem(position);
	        MocaNewSearchExpandFragment.searchKeyword(fragment, keyword);
	    } catch (Exception e) {
	    }
	}

}
