/*
 * Receives the card's payment history response and deserializes its data.list array with Gson. It
 * stores the list in the fragment's own history bean and then asks the fragment to refresh the
 * list view. The empty message view is hidden when items arrived and shown when the list is empty
 * or parsing fails. The progress dialog is closed on both paths.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.api.bean.ApiBcPayHistroyBean;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class BcPayHistoryResponseListener implements Response.Listener {
    final CardMobileCardDetailFragment fragment;


    public BcPayHistoryResponseListener(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Volley delivers the body as an Object. It must be a JSONObject, or this cast throws
        // before the try in the parser is reached.
        parseHistoryResponse((JSONObject)response);
    }

    public void parseHistoryResponse(JSONObject response) {
        try{
            ApiBcPayHistroyBean bcPayHisBean = new ApiBcPayHistroyBean();
            // 응답코드
            bcPayHisBean.retcode = response.getString("retcode");
            // 응답 Msg
            bcPayHisBean.retmsg = response.getString("retmsg");
            int listCount = response.getJSONObject("data").getInt("cnt");
            JSONArray dataArr = response.getJSONObject("data").getJSONArray("list");
            Gson gson = new Gson();
            // getString, getJSONObject and getInt throw when a key is missing, so any absent field
            // above jumps straight to the catch.
            bcPayHisBean.BcPayHisList = gson.fromJson(dataArr.toString(), new BcPayHistoryListType(this).getType());
            Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " bean.BcPayHisList.size() : " + bcPayHisBean.BcPayHisList.size());

            // The fragment's bean is updated before refreshHistoryList so the refresh sees the new
            // list.
            CardMobileCardDetailFragment.getBcPayHistoryBean(this.fragment).BcPayHisList= bcPayHisBean.BcPayHisList;
            CardMobileCardDetailFragment.refreshHistoryList(this.fragment);

            if (bcPayHisBean.BcPayHisList.size() > 0) {
                CardMobileCardDetailFragment.getEmptyMessageView(this.fragment).setVisibility(View.GONE);
            } else  {
                CardMobileCardDetailFragment.getEmptyMessageView(this.fragment).setVisibility(View.VISIBLE);
            }
            Log.d(CardMobileCardDetailFragment.getTag(this.fragment), " LoadData response ~~");
            DialogUtil.closeProgress();
        }catch(Exception e){
            Log.e(CardMobileCardDetailFragment.getTag(this.fragment), "[LoadData][onResponse] Exception " + e);
            DialogUtil.closeProgress();
            CardMobileCardDetailFragment.getEmptyMessageView(this.fragment).setVisibility(View.VISIBLE);
        }

    }
}
