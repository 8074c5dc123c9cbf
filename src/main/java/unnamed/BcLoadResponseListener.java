/*
 * Parses a Volley JSON response into CardCreditMyBCFragment's shared mLoadBean: retcode, retmsg,
 * and two Gson-bound lists from the data object, bc_recomm_cardlist and bc_card_info_list.
 * onResponse casts the Object it receives to JSONObject and passes it to parseBcLoad. Once
 * parseBcLoad runs, message 0 goes to the fragment's mhan whether parsing succeeded or not,
 * matching what BcLoadErrorListener sends.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class BcLoadResponseListener implements Response.Listener {
    final CardCreditMyBCFragment fragment;

    public BcLoadResponseListener(CardCreditMyBCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseBcLoad((JSONObject) response);
    }

    public void parseBcLoad(JSONObject response) {
        JSONObject jsonobj = null;
        JSONArray jsonarr = null;

        JSONObject myjsonobj = null;
        JSONArray myjsonarr = null;

        try {
            Gson gson = new Gson();

            // Fields are written into the shared bean one at a time, so an exception part-way
            // keeps the earlier writes and leaves later fields at their old values. For example, a
            // missing bc_card_info_list still leaves retcode, retmsg and bc_recomm_cardlist
            // updated.
            fragment.mLoadBean.retcode = response.getString("retcode");
            fragment.mLoadBean.retmsg = response.getString("retmsg");

            jsonobj = response.getJSONObject("data");
            jsonarr = jsonobj.getJSONArray("bc_recomm_cardlist");

            // The TypeToken subclass carries the full ArrayList element type, so Gson builds typed
            // Bc_recomm_cardlist objects instead of generic maps.
            fragment.mLoadBean.bc_recomm_cardlist = gson.fromJson(jsonarr.toString(), new BcRecommCardListType(BcLoadResponseListener.this).getType());

            Log.d(CardCreditMyBCFragment.getLogTag(), "  ======>>> jsonarr.length : " + jsonarr.length());
            Log.d(CardCreditMyBCFragment.getLogTag(), "  ======>>> my_bean.bc_recomm_cardlist : " + fragment.mLoadBean.bc_recomm_cardlist.size());

            // Reads data again instead of reusing jsonobj; getJSONObject returns the same stored
            // object.
            myjsonobj = response.getJSONObject("data");
            myjsonarr = myjsonobj.getJSONArray("bc_card_info_list");

            fragment.mLoadBean.bc_card_info_list = gson.fromJson(myjsonarr.toString(), new IxdeDorInfoListType(BcLoadResponseListener.this).getType());

            Log.d(CardCreditMyBCFragment.getLogTag(), "  ======>>> myjsonarr.length : " + myjsonarr.length());
            Log.d(CardCreditMyBCFragment.getLogTag(), "  ======>>> myjsonarr.toString : " + myjsonarr.toString());
            Log.d(CardCreditMyBCFragment.getLogTag(), "  ======>>> my_bean.bc_card_info_list : " + fragment.mLoadBean.bc_card_info_list.size());

            int cntBC = fragment.mLoadBean.bc_card_info_list.size();

            // The loop only logs each entry's my_cnt, and its inner catch keeps one failing entry
            // from stopping the rest.
            for (int j = 0; j < cntBC; j++)
            {
                try
                {
                    Log.d(CardCreditMyBCFragment.getLogTag(), "  ======>>> my_bean.bc_card_info_list.get(i).my_cnt : " + fragment.mLoadBean.bc_card_info_list.get(j).my_cnt);
                }
                catch (Exception e)
                {
                    Log.e(CardCreditMyBCFragment.getLogTag(), "[onResponse] Exception " + e);
                }
            }
        } catch (Exception e1) {
            Log.e(CardCreditMyBCFragment.getLogTag(), "[onResponse] Exception " + e1);
        }

        fragment.mhan.sendEmptyMessage(0);
    }
}
