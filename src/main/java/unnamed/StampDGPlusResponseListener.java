/*
 * Parses one page of the DGPlus stamp branch list. When retcode is OK it reads data.totalcount and
 * data.branch_list, turns the array into StampItemBean items with Gson, works out whether more
 * pages exist, bumps the fragment's page counter and passes the items to NotifyLoadDataResult. Any
 * other code, or any exception while parsing, reports null with no more pages. The progress dialog
 * is closed on every path.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.fragment.menu.StampDGPlusFragment;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StampDGPlusResponseListener implements Response.Listener {
    final StampDGPlusFragment fragment;

    public StampDGPlusResponseListener(StampDGPlusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((JSONObject)response);
    }

    public void parseResponse(JSONObject response) {
        Log.d(StampDGPlusFragment.getLogTag(this.fragment), "onResponse : " + response.toString());
        try {
            String retcode = response.getString("retcode");
            String retmsg = response.getString("retmsg");
            // Exact, case-sensitive match; every other retcode is handled as a failed load.
            if ("OK".equals(retcode)) {
                JSONObject dataObj = response.getJSONObject("data");
                int totalcount = dataObj.getInt("totalcount");
                JSONArray dataArr = dataObj.getJSONArray("branch_list");
                Gson gson = new Gson();
                ArrayList<StampItemBean> dgPlusStampList =
                        gson.fromJson(dataArr.toString(), new StampDGPlusListType(this).getType());
                // more pages remain only when a full page of 50 came back
                boolean hasmore = true;
                // The page used is the value before the increment below. With 50 items, totalcount
                // 200 and page 3, 200 < 150 is false, so hasmore stays true. At page 5, 200 < 250
                // turns it false.
                if (dgPlusStampList.size() != 50 ||
                        totalcount < StampDGPlusFragment.getPage(this.fragment) * 50) {
                           hasmore = false;
                }
                // Only an OK response advances the page, so a failed request leaves the page
                // number where it was.
                StampDGPlusFragment.setPage(this.fragment, StampDGPlusFragment.getPage(this.fragment) + 1);
                this.fragment.NotifyLoadDataResult(dgPlusStampList, hasmore);
            } else {
                this.fragment.NotifyLoadDataResult(null, false);
                Log.d(StampDGPlusFragment.getLogTag(this.fragment), "loadStamp retmsg : " + retmsg);
            }
        } catch (Exception e) {
            // Missing keys, wrong JSON types and Gson failures end here and are reported like an
            // error code.
            this.fragment.NotifyLoadDataResult(null, false);
            Log.e(StampDGPlusFragment.getLogTag(this.fragment), "[onResponse] Exception " + e);
        }

        // Placed after the try so the progress dialog closes whether parsing succeeded, got an
        // error code or threw.
        ProgressUtil.getInstance().closeProgress(StampDGPlusFragment.getLogTag(this.fragment));
    }
}
