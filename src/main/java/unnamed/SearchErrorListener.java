/*
 * On a failed card search, logs the error, replaces the search bean's card list with an empty one
 * and sends message 1 in entrance mode or 2 otherwise, so the matching render task builds no rows
 * and can show the no-results alert. The search bean must be non-null when the error arrives.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.new_bean.CardSearchBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/**
 * Error listener for the card search request: clears the result list and
 * notifies the search handler.
 */
public class SearchErrorListener implements Response.ErrorListener {
	public SearchErrorListener(CardCreditNewSearch parent) {
		this.search = parent;
	}
	
	final CardCreditNewSearch search;
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		Log.d(CardCreditNewSearch.getLogTag(), "error1:" + error.toString());
		CardCreditNewSearch.getSearchBean(search).card_info_list = new ArrayList<CardSearchBean.Card_info_list>();
		if (CardCreditNewSearch.isEntranceMode(search))
		{
			CardCreditNewSearch.getHandler(search).sendEmptyMessage(1);
		}
		else
		{
			CardCreditNewSearch.getHandler(search).sendEmptyMessage(2);
		}
	}
}
