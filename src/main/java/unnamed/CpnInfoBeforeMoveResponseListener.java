/*
 * Handles the coupon-info response fetched before opening a detail screen. It closes the progress
 * dialog, maps data.cpn_list to a Cpn_list with Gson, stores it on the selected child, refreshes
 * the adapter, and then calls the fragment's moveToDetail. Unlike CpnInfoResponseListener, it
 * leaves groupIndex, childIndex and selectedChild set afterwards.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class CpnInfoBeforeMoveResponseListener implements Response.Listener {

	final MocaNewSearchExpandFragment fragment;

	public CpnInfoBeforeMoveResponseListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
	    JSONObject ret = (JSONObject)response;
	    
	    handleCpnInfoBeforeMoveResponse(ret);
	}
	
	public void handleCpnInfoBeforeMoveResponse(JSONObject ret) {
		try {

	        // 대기 화면 종료
	        DialogUtil.closeProgress();

	        // The progress dialog is already closed above, so a parse failure here leaves no
	        // spinner. The exception is only logged and no navigation happens.
	        JSONObject dataObj = ret.getJSONObject("data");
	        JSONObject cpnlistobj = dataObj.getJSONObject("cpn_list");

	        // json to Cpn_list
	        Gson gson = new Gson();
	        String jsonStr = cpnlistobj.toString();
	        Cpn_list cpn_list = gson.fromJson(jsonStr, Cpn_list.class);

	        // With no selected child, the parsed data is dropped and the detail screen is not
	        // opened.
	        if (fragment.selectedChild != null) {
	            fragment.selectedChild.cpn_info = cpn_list;
	            fragment.expandAdapter.updateGroupChild(fragment.groupIndex, fragment.childIndex, fragment.selectedChild);
	            fragment.expandAdapter.notifyDataSetChanged();
	            // This runs only after the child and the adapter hold the new cpn_info.
	            MocaNewSearchExpandFragment.moveToDetail(fragment);
	        }
	    } catch (Exception e) {
	        Log.d(MocaNewSearchExpandFragment.getLogTag(fragment), "[LoadCpnInfoBeforeMoveDetail][onResponse] Exception " + e);
	    }
		
	}
}
