/*
 * Volley error callback that logs the failure, empties the search bean's card_info_list and posts
 * message 2 to CardCreditNewSearch's handler.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class CardSearchFallbackErrorListener implements Response.ErrorListener {
    final CardCreditNewSearch search;

    public CardSearchFallbackErrorListener(CardCreditNewSearch search) {
        this.search = search;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d(CardCreditNewSearch.getLogTag(), "error1:" + error.toString());
        // The list is replaced before the message is sent, so the handler for code 2 reads an
        // empty result rather than results from an earlier search.
        CardCreditNewSearch.getSearchBean(search).card_info_list = new ArrayList<>();
        CardCreditNewSearch.getHandler(search).sendEmptyMessage(2);
    }
}
