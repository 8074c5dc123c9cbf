package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses one search page into the search bean, then always sends message 1.
 */
public class CardSearchResponseListener implements Response.Listener<JSONObject> {
    final CardCreditNewSearch search;

    public CardSearchResponseListener(CardCreditNewSearch search) {
        this.search = search;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseCardSearch(response);
    }

    public void parseCardSearch(JSONObject response) {
        JSONObject jsonobj = null;
        JSONArray jsonarr = null;

        try
        {
            // gson 객체 생성
            Gson gson = new Gson();

            // Response 에 대한 데이터 처리
            CardCreditNewSearch.getSearchBean(search).retcode = response.getString("retcode");
            CardCreditNewSearch.getSearchBean(search).retmsg = response.getString("retmsg");

            // Response 의 데이터를 이용하기 위해 json 배열을 취득합니다.
            jsonobj = response.getJSONObject("data");
            // "omw_credit" is read twice: here as the result array, and below under num_found as a
            // count.
            jsonarr = jsonobj.getJSONArray("omw_credit");

            // gson 객체를 이용해서 json 배열의 데이터를 bean 객체 배열으로 바인딩할 수 있습니다.
            // 사용자가 직접 클래스를 구현할 필요가 없는 것이 장점입니다. 컬렉션 타입을 이용한다는 것과
            // String 기반으로 변환된다는 특징이 존재합니다.
            CardCreditNewSearch.getSearchBean(search).card_info_list = gson.fromJson(jsonarr.toString(), new CardSearchInfoListType(CardSearchResponseListener.this).getType());

            jsonobj = response.getJSONObject("data");
            jsonobj = jsonobj.getJSONObject("num_found");

            // If num_found is missing, the list above has already been replaced, but the page
            // offset keeps its old value.
            CardCreditNewSearch.setPageOffset(search, jsonobj.getInt("omw_credit"));
        }
        catch(Exception e)
        {
            // error version
            Log.d(CardCreditNewSearch.getLogTag(), "error json1:" + e.toString());
        }

        // This runs outside the try, so message 1 follows both success and failure.
        CardCreditNewSearch.getHandler(search).sendEmptyMessage(1);
    }
}
