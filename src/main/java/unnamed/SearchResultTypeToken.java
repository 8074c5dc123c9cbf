package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.CardSearchBean;

import java.util.ArrayList;

/**
 * Generic type token for parsing the search results in parseSearchResult().
 */
class SearchResultTypeToken extends TypeToken<ArrayList<CardSearchBean.Card_info_list>> {
	/**
	 * Subclassing TypeToken keeps the ArrayList element type at runtime, so Gson can build
	 * Card_info_list items.
	 */
	SearchResultTypeToken(SearchResponseListener parent) {
		this.outer = parent;
	}
	
	final SearchResponseListener outer;
	
}
