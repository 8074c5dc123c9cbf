/*
 * Parses a card search response into CardCreditNewSearch's search bean and tells the search's
 * handler which screen mode to refresh. The data.omw_credit array is bound by Gson into
 * card_info_list. On a parse failure the list is replaced with an empty ArrayList, so a failed
 * parse leaves an empty result rather than earlier results. The message code depends on
 * isEntranceMode: 1 in entrance mode, 2 otherwise.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardSearchCompleteListener implements Response.Listener<JSONObject> {
    final CardCreditNewSearch search;

    public CardSearchCompleteListener(CardCreditNewSearch search) {
        this.search = search;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseCardSearchComplete(response);
    }

    public void parseCardSearchComplete(JSONObject response) {
        JSONObject jsonobj = null;
        JSONArray jsonarr = null;

        try
        {
            Gson gson = new Gson();

            CardCreditNewSearch.getSearchBean(search).retcode = response.getString("retcode");
            CardCreditNewSearch.getSearchBean(search).retmsg = response.getString("retmsg");

            jsonobj = response.getJSONObject("data");
            jsonarr = jsonobj.getJSONArray("omw_credit");

            CardCreditNewSearch.getSearchBean(search).card_info_list = gson.fromJson(jsonarr.toString(), new CardInfoListTypeToken(CardSearchCompleteListener.this).getType());
        }
        catch(Exception e)
        {
            // error version
            Log.d(CardCreditNewSearch.getLogTag(), "error json1:" + e.toString());
            // Only card_info_list is reset; retcode and retmsg keep whatever was read before the
            // failure.
            CardCreditNewSearch.getSearchBean(search).card_info_list = new ArrayList<>();
        }
        // 진입 모드에 따라서 보내는 메시지를 변경한다!
        if(CardCreditNewSearch.isEntranceMode(search))
        {
            // Code 1 matches CardSearchErrorListener and code 2 matches
            // CardSearchFallbackErrorListener, so the handler gets the same code for a mode after
            // success or failure alike.
            CardCreditNewSearch.getHandler(search).sendEmptyMessage(1);
        }
        else
        {
            CardCreditNewSearch.getHandler(search).sendEmptyMessage(2);
        }
    }
}
