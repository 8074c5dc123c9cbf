/*
 * Reads the data.keyword array of a Volley JSON response into a list of strings and hands it to
 * CardCreditNewSearch's auto-keyword adapter through setData. It then posts message 3 to the
 * search's handler. Any parse error is logged and setData is skipped, but message 3 is still sent,
 * the same code CardSearchKeywordErrorListener uses.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeywordResponseListener implements Response.Listener<JSONObject> {
    final CardCreditNewSearch search;

    public KeywordResponseListener(CardCreditNewSearch search) {
        this.search = search;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseKeywords(response);
    }

    public void parseKeywords(JSONObject response) {
        JSONObject jsonobj = null;
        JSONArray jsonarr = null;
        // Created before the try, so an empty keyword array still passes an empty list to setData.
        ArrayList<String> alKeyword = new ArrayList<String>();

        try
        {
            Log.d(CardCreditNewSearch.getLogTag(), "param response:" + response);

            jsonobj = response.getJSONObject("data");
            jsonarr = jsonobj.getJSONArray("keyword");

            if(jsonarr != null && jsonarr.length() > 0)
            {
                // 조회되어진 데이터가 존재한다면 for 문을 통해서 데이터를 새롭게 가공한다.
                for(int i = 0; i < jsonarr.length(); i++)
                {
                    alKeyword.add(jsonarr.getString(i));
                }
            }
            CardCreditNewSearch.getAutoKeywordAdapter(search).setData(alKeyword);
        }
        catch (Exception e)
        {
            Log.e(CardCreditNewSearch.getLogTag(), "[reqAutoKeyword][onResponse] Exception " + e);
        }

        CardCreditNewSearch.getHandler(search).sendEmptyMessage(3);
    }
}
