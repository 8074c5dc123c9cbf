/*
 * Fills CardCreditNewSearch's company bean from a Volley JSON response: retcode, retmsg, then the
 * data.cardcompany_list array bound by Gson into typed entries. Parse errors are only logged.
 * Message 0 is posted to the search's handler afterwards in both outcomes, matching
 * CardCompanyErrorListener.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardCompanyResponseListener implements Response.Listener<JSONObject> {
    final CardCreditNewSearch search;

    public CardCompanyResponseListener(CardCreditNewSearch search) {
        this.search = search;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseCardCompanies(response);
    }

    public void parseCardCompanies(JSONObject response) {
        JSONObject jsonobj = null;
        JSONArray jsonarr = null;

        try {
            Gson gson = new Gson();

            // getCompanyBean is called for each assignment. A failure part-way keeps the fields
            // already written and leaves cardcompany_list at its earlier value, unlike
            // CardSearchCompleteListener, which resets its list.
            CardCreditNewSearch.getCompanyBean(search).retcode = response.getString("retcode");
            CardCreditNewSearch.getCompanyBean(search).retmsg = response.getString("retmsg");

            jsonobj = response.getJSONObject("data");
            jsonarr = jsonobj.getJSONArray("cardcompany_list");

            CardCreditNewSearch.getCompanyBean(search).cardcompany_list = gson.fromJson(jsonarr.toString(), new CardCompanyListType(CardCompanyResponseListener.this).getType());
        } catch(Exception e) {
            // error version
            Log.d(CardCreditNewSearch.getLogTag(), "error json1:" + e.toString());
        }

        CardCreditNewSearch.getHandler(search).sendEmptyMessage(0);
    }
}
