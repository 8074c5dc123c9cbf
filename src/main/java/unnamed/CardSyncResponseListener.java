/*
 * Turns a Volley JSON response into the fragment's sync list. When the fragment then holds a list,
 * it sends message 9 to the fragment's handler. Parsing logs retcode and retmsg, then reads
 * data.sync_list, which Gson converts with SyncListTypeToken into an ArrayList of Sync_list.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardSyncResponseListener implements Response.Listener<JSONObject> {
    final CardMobileCardFragment fragment;

    public CardSyncResponseListener(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(JSONObject response) {
        parseSyncList(response);
    }

    public void parseSyncList(JSONObject jsonRES) {
        Log.d(CardMobileCardFragment.getLogTag(this.fragment), "res:" + jsonRES.toString());
        // A missing key or malformed JSON anywhere in this block lands in the catch, which only
        // logs, so setSyncList is skipped.
        try {
            String retcode = jsonRES.getString("retcode");
            String retmsg = jsonRES.getString("retmsg");
            Log.d(CardMobileCardFragment.getLogTag(this.fragment), " retcode:" + retcode + " retmsg : " + retmsg);
            JSONArray jsonArr = jsonRES.getJSONObject("data").getJSONArray("sync_list");
            CardMobileCardFragment.setSyncList(this.fragment, (ArrayList) new Gson().fromJson(jsonArr.toString(), new SyncListTypeToken(this).getType()));
        } catch (Exception e) {
            Log.d(CardMobileCardFragment.getLogTag(this.fragment), "error json2:" + e.toString());
        }
        // The check reads the fragment's stored list rather than this parse's result, so message 9
        // follows whenever a list is stored.
        if (CardMobileCardFragment.getSyncList(this.fragment) != null) {
            CardMobileCardFragment.getHandler(this.fragment).sendEmptyMessage(9);
        }
    }
}
