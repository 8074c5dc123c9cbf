/*
 * Volley error callback for the auto-keyword request that logs the failure and posts message 3 to
 * CardCreditNewSearch's handler.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.rcm.android.util.Log;

public class CardSearchKeywordErrorListener implements Response.ErrorListener {
    final CardCreditNewSearch search;

    public CardSearchKeywordErrorListener(CardCreditNewSearch search) {
        this.search = search;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d(CardCreditNewSearch.getLogTag(), "[reqAutoKeyword][onErrorResponse] VolleyError " + error);
        // The keyword adapter is not updated here, so it keeps its previous data.
        // KeywordResponseListener sends the same code 3 on success.
        CardCreditNewSearch.getHandler(search).sendEmptyMessage(3);
    }
}
