/*
 * Handles the coupon-info response by turning data.cpn_list into a Cpn_list with Gson, attaching
 * it to the fragment's selected child, and refreshing the list. Whether or not parsing succeeds,
 * it then clears the selection fields and closes the progress dialog.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class CpnInfoResponseListener implements Response.Listener {

	final MocaNewSearchExpandFragment fragment;

	public CpnInfoResponseListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
	    JSONObject ret = (JSONObject)response;
	    
	    handleCpnInfoResponse(ret);
	}
	
	public void handleCpnInfoResponse(JSONObject ret) {
		try {
	        JSONObject dataObj = ret.getJSONObject("data");
	        JSONObject cpnlistobj = dataObj.getJSONObject("cpn_list");

	        // json to Cpn_list
	        Gson gson = new Gson();
	        // The org.json object is turned into text first because Gson's fromJson takes a JSON
	        // string here, not an org.json type.
	        String jsonStr = cpnlistobj.toString();
	        Cpn_list cpn_list = gson.fromJson(jsonStr, Cpn_list.class);

	        // With no selected child, the parsed data is dropped and nothing in the list changes.
	        if (fragment.selectedChild != null) {
	            fragment.selectedChild.cpn_info = cpn_list;
	            fragment.expandAdapter.updateGroupChild(fragment.groupIndex, fragment.childIndex, fragment.selectedChild);
	            fragment.expandAdapter.notifyDataSetChanged();
	        }
	    } catch (Exception e) {
	        Log.e(MocaNewSearchExpandFragment.getLogTag(fragment), "[LoadCpnInfo][onResponse] Exception " + e);
	    }

	    // The reset runs outside the try, so after success or failure the next response finds no
	    // selection and skips the update.
	    fragment.groupIndex = -1;
	    fragment.childIndex = -1;
	    fragment.selectedChild = null;

	    DialogUtil.closeProgress();
	}
}
