/*
 * A Volley success callback for the nearby-stamp request. When retcode is "OK", it parses
 * data.branch_list into StampItemBean objects with Gson, stores them on the fragment, sorts them
 * and refreshes the adapter. It then shows the count and the header. Any other code shows retmsg
 * in a dialog along with the empty view, and every path ends by closing the progress indicator.
 */
package unnamed;

import com.android.volley.Response;
import android.view.View;
import com.google.gson.Gson;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.StampAroundFragment;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StampAroundResponseListener implements Response.Listener<JSONObject> {
    final StampAroundFragment fragment;

    public StampAroundResponseListener(StampAroundFragment stampAroundFragment) {
        this.fragment = stampAroundFragment;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(JSONObject jSONObject) {
        // Delegates so handleResponse can also be called with a response directly.
        handleResponse(jSONObject);
    }

    public void handleResponse(JSONObject response) {
        Log.d(StampAroundFragment.getLogTag(this.fragment), "onResponse : " + response.toString());
        try {
            // getString throws when retcode or retmsg is missing, which lands in the catch and
            // shows the empty view.
            String code = response.getString("retcode");
            String msg = response.getString("retmsg");
            if ("OK".equals(code)) {
                JSONObject data = response.getJSONObject("data");
                JSONArray shopArray = data.getJSONArray("branch_list");
                // The TypeToken subclass keeps the element type, so Gson builds StampItemBean
                // objects rather than generic maps.
                StampAroundFragment.setStampItems(this.fragment, (List) new Gson().fromJson(shopArray.toString(), new StampAroundListTypeToken(this).getType()));
                // Sorting runs before the adapter update so the first display is already in the
                // chosen order.
                StampAroundFragment.doSortStamps(this.fragment);
                StampAroundFragment.doUpdateAdapter(this.fragment);
                // For example, a branch_list of 7 entries makes the count text read "7".
                StampAroundFragment.getCountText(this.fragment).setText(String.valueOf(StampAroundFragment.getStampItems(this.fragment).size()));
                StampAroundFragment.getHeaderView(this.fragment).setVisibility(View.VISIBLE);
            } else {
                Log.d(StampAroundFragment.getLogTag(this.fragment), "loadStamp retmsg : " + msg);
                MocaDialog dialog = new MocaDialog(StampAroundFragment.getFragmentContext(this.fragment));
                dialog.setTitle(R.string.cm_alert_title);
                dialog.setMessage(msg);
                dialog.setCancelButton(R.string.cm_alert_confirm);
                dialog.show();
                StampAroundFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(StampAroundFragment.getLogTag(this.fragment), "[onResponse] Exception " + e);
            StampAroundFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
        }
        // Sits outside the try so the progress closes on success, on a server error and on an
        // exception alike.
        ProgressUtil.getInstance().closeProgress(StampAroundFragment.getLogTag(this.fragment));
    }
}
