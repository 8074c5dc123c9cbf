/*
 * Volley error callback for a search that logs the failure and posts message 1 to
 * CardCreditNewSearch's handler.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.rcm.android.util.Log;

public class CardSearchErrorListener implements Response.ErrorListener {
    final CardCreditNewSearch search;

    public CardSearchErrorListener(CardCreditNewSearch search) {
        this.search = search;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d(CardCreditNewSearch.getLogTag(), "error1:" + error.toString());
        // Unlike CardSearchFallbackErrorListener, this leaves card_info_list as it is, so the
        // handler sees the list from the previous response.
        CardCreditNewSearch.getHandler(search).sendEmptyMessage(1);
    }
}
