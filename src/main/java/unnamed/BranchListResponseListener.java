/*
 * Volley success listener that reads data.branch_list from the JSON response, turns it into a list
 * of Branch_list with Gson, and stores it on the activity. If the activity has no Kailos callback
 * yet, it creates a BranchSearchTask with the event URL, executes it and opens a progress dialog.
 * An existing callback is left untouched, so that search is started only once. Any exception is
 * logged and swallowed.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BranchListResponseListener implements Response.Listener
{
    final Loading2 loadingActivity;

    public BranchListResponseListener(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    @Override
    public void onResponse(Object obj)
    {
        // The cast expects the request to deliver a JSONObject. Any other type throws
        // ClassCastException before the try block.
        parseBranchList((JSONObject)obj);
    }

    public void parseBranchList(JSONObject obj)
    {
        try
        {
            Log.d(Loading2.getTag(), "response:" + obj.toString());

            JSONArray arr = obj.getJSONObject("data").getJSONArray("branch_list");
            Gson gson;
            gson = new Gson();

            // The type token supplies the generic ArrayList<Branch_list> type that Gson needs to
            // build typed elements.
            Loading2.setBranchList(loadingActivity, (List)gson.fromJson(arr.toString(), new BranchListTypeToken(this).getType()));
            if (Loading2.getKailosCallback(loadingActivity) == null)
            {
                Loading2.setKailosCallback(loadingActivity, new BranchSearchTask(loadingActivity, Loading2.getEventUrl(loadingActivity)));
                Loading2.getKailosCallback(loadingActivity).execute();
                DialogUtil.openProgress(loadingActivity);
            }
        }catch (Exception error)
        {
            Log.d(Loading2.getTag(), "onResponse : error json: Exception " + error);
        }

    }
}
