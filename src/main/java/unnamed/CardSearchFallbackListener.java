package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses like CardSearchResponseListener, but sends message 2 and empties the list when anything
 * fails.
 */
public class CardSearchFallbackListener implements Response.Listener<JSONObject> {
    final CardCreditNewSearch search;

    public CardSearchFallbackListener(CardCreditNewSearch search) {
        this.search = search;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseCardSearchFallback(response);
    }

    public void parseCardSearchFallback(JSONObject response) {
        JSONObject jsonobj = null;
        JSONArray jsonarr = null;

        try
        {
            Log.d("", "param response : " + response.toString());
            // gson 객체 생성
            Gson gson = new Gson();

            // Response 에 대한 데이터 처리
            CardCreditNewSearch.getSearchBean(search).retcode = response.getString("retcode");
            CardCreditNewSearch.getSearchBean(search).retmsg = response.getString("retmsg");

            // Response 의 데이터를 이용하기 위해 json 배열을 취득합니다.
            jsonobj = response.getJSONObject("data");
            jsonarr = jsonobj.getJSONArray("omw_credit");

            // gson 객체를 이용해서 json 배열의 데이터를 bean 객체 배열으로 바인딩할 수 있습니다.
            // 사용자가 직접 클래스를 구현할 필요가 없는 것이 장점입니다. 컬렉션 타입을 이용한다는 것과
            // String 기반으로 변환된다는 특징이 존재합니다.
            CardCreditNewSearch.getSearchBean(search).card_info_list = gson.fromJson(jsonarr.toString(), new CardSearchFallbackType(CardSearchFallbackListener.this).getType());
            // The result list is already stored at this point, so a failure reading num_found is
            // handled by the catch below.
            jsonobj = response.getJSONObject("data");
            jsonobj = jsonobj.getJSONObject("num_found");

            CardCreditNewSearch.setPageOffset(search, jsonobj.getInt("omw_credit"));
        }
        catch(Exception e)
        {
            // error version
            Log.d(CardCreditNewSearch.getLogTag(), "error json1:" + e.toString());
            // Any failure empties the list, including one after the list was parsed. The handler
            // for message 2 never sees results from an earlier response.
            CardCreditNewSearch.getSearchBean(search).card_info_list = new ArrayList<>();
        }
        // Sent after both success and failure.
        CardCreditNewSearch.getHandler(search).sendEmptyMessage(2);
    }
}
