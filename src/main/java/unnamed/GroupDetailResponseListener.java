/*
 * Handles the server reply to a group detail request. A reply whose retcode is not OK closes the
 * progress dialog, shows retmsg and re-enables the fragment's list. An OK reply instead starts a
 * data sync, and GroupDetailSyncListener handles its completion. A parse failure also closes
 * progress and re-enables the list, but shows no alert.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class GroupDetailResponseListener implements Response.Listener {

    final MocaNewSearchExpandGroupDetailFragment fragment;

    public GroupDetailResponseListener(MocaNewSearchExpandGroupDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleResponse((JSONObject)obj);
    }

    public void handleResponse(JSONObject res) {
        Log.d("MocaSearchGroupDetailFragment", (new StringBuilder("res:")).append(res.toString()).toString());
        try {
            // getString throws when retcode is absent, which sends control to the catch path;
            // optString gives an empty string when retmsg is missing.
            String retcode = res.getString("retcode");
            String retmsg = res.optString("retmsg");
            if(!retcode.equals("OK")) {
                DialogUtil.closeProgress();
                DialogUtil.alert(fragment.getActivity(), retmsg);
                MocaNewSearchExpandGroupDetailFragment.listViewOf(fragment).setEnabled(true);
                return;
            }
        } catch(Exception e) {
            Log.d("MocaSearchGroupDetailFragment", (new StringBuilder("error json1:")).append(e.toString()).toString());
            DialogUtil.closeProgress();
            MocaNewSearchExpandGroupDetailFragment.listViewOf(fragment).setEnabled(true);
            return;
        }
        // Reached only on OK. The sync listener then
        // closes progress and posts message 10.
        DataSyncManager.getInstance(fragment.getActivity(), new GroupDetailSyncListener(this)).loadApiDataSync();
    }
}
