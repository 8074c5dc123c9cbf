/*
 * Parses a card search response into the fragment's search bean, then wakes the render task.
 * retcode and retmsg are stored, data.omw_credit is deserialized by Gson into the card list, and
 * data.num_found.omw_credit becomes the page offset that CardListCountUpdateTask shows as the
 * total. Any parse failure leaves an empty list, and message 1 or 2 is sent in every case,
 * depending on entrance mode.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.new_bean.CardSearchBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response listener for the card search request: parses the result list and
 * the number of results, then notifies the search handler.
 */
public class SearchResponseListener implements Response.Listener<JSONObject> {
	public SearchResponseListener(CardCreditNewSearch parent) {
		this.search = parent;
	}
	
	final CardCreditNewSearch search;
	
	@Override
	public void onResponse(JSONObject ret)
	{
		this.parseSearchResult(ret);
	}
	
	public void parseSearchResult(JSONObject ret)
	{
		try
		{
			Log.d("", "param response : " + ret.toString());
			
			Gson gson = new Gson();
			
			CardCreditNewSearch.getSearchBean(search).retcode = ret.getString("retcode");
			CardCreditNewSearch.getSearchBean(search).retmsg = ret.getString("retmsg");
			
			JSONObject data = ret.getJSONObject("data");
			
			JSONArray card_info_list = data.getJSONArray("omw_credit");
			
			// The TypeToken subclass keeps the ArrayList element type that erasure would drop, so
			// Gson builds Card_info_list objects.
			java.lang.reflect.Type listType = new SearchResultTypeToken(this).getType();
			CardCreditNewSearch.getSearchBean(search).card_info_list = gson.fromJson(card_info_list.toString(), listType);
			
			JSONObject num_found = data.getJSONObject("num_found");
			CardCreditNewSearch.setPageOffset(search, num_found.getInt("omw_credit"));
		}
		catch (Exception e)
		{
			// Fields set before the failure, such as retcode, stay in the bean; only the list is
			// reset.
			Log.d(CardCreditNewSearch.getLogTag(), "error json1:" + e.toString());
			CardCreditNewSearch.getSearchBean(search).card_info_list = new ArrayList<CardSearchBean.Card_info_list>();
		}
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
