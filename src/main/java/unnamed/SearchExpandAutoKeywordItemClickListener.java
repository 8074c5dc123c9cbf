package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;

public class SearchExpandAutoKeywordItemClickListener implements AdapterView.OnItemClickListener {

	final MocaNewSearchExpandFragment fragment;

	
	public SearchExpandAutoKeywordItemClickListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View clickView, int position, long id) {
	    try {
	        // Reads from the recommendation grid's adapter; failures are swallowed and no search
	        // runs.
	        String keyword = (String)MocaNewSearchExpandFragment.getRecommendAdapter(fragment).getItem(position);
	        MocaNewSearchExpandFragment.searchKeyword(fragment, keyword);
	    } catch (Exception e) {
	    }
	}

}
