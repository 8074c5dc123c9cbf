package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class SearchExpandRegistResponseListener implements Response.Listener {

	final MocaNewSearchExpandFragment fragment;

	public SearchExpandRegistResponseListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onResponse(Object object) {
	    JSONObject ret = (JSONObject)object;
	    
	    handleRegistResponse(ret);
	}
	
	public void handleRegistResponse(JSONObject response) {

	    DialogUtil.closeProgress();

	    Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "res:" + response.toString());
	    // Stays "-1" if reading "retcode" throws.
	    String retcode = "-1";
	    String retmsg = "";
	    try {
	        retcode = response.getString("retcode");
	        retmsg = response.optString("retmsg");
	        // Any retcode other than "OK" shows the server message, re-enables the list and stops
	        // before the sync.
	        if (!retcode.equals("OK")) {
	            DialogUtil.closeProgress();
	            DialogUtil.alert(fragment.getActivity(), retmsg);
	            fragment.expandList.setEnabled(true);
	            return;
	        }
	    } catch (Exception e) {
	        // A parse failure re-enables the list and stops before the sync.
	        Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "error json1:" + e.toString());
	        fragment.expandList.setEnabled(true);
	        return;
	    }
	    
	    // Reopens the progress closed above for the data sync; SearchExpandRegistSyncListener closes it when
	    // the sync completes.
	    DialogUtil.openProgress(fragment.getActivity());
	    DataSyncManager manager = DataSyncManager.getInstance(fragment.getActivity(), new SearchExpandRegistSyncListener(this));
	    manager.loadApiDataSync();
	}
}
