/*
 * Parses the clip detail reply with Gson into the fragment's branchList and benefitInfo, then
 * posts message 0 on refreshHandler to redraw.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLipFragment;
import com.kt.android.showtouch.new_bean.Around_benefit_info;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class ClipLoadListener implements Listener {

final AroundMyCLipFragment fragment;


	public ClipLoadListener(AroundMyCLipFragment aroundMyCLipFragment) {
		fragment = aroundMyCLipFragment;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}
	
	public void handleResponse(JSONObject response) {

		JSONObject jsonObject = null;

		try {
			// retcode and retmsg are read only so that a reply lacking either throws and skips
			// parsing; their values are not checked.
			response.getString("retcode");
			response.getString("retmsg");

			jsonObject = response.getJSONObject("data");
				
			JSONObject branch_info_json = jsonObject.getJSONObject("branch_info");
			JSONObject benefit_info_json = jsonObject.getJSONObject("benefit_info");

			Gson gson = new Gson();
			fragment.branchList = gson.fromJson(branch_info_json.toString(), Branch_list.class);
			fragment.benefitInfo = gson.fromJson(benefit_info_json.toString(), Around_benefit_info.class);

		} catch (Exception e) {
			Log.e(fragment.tag, "[request][onResponse] Exception " + e);
		}

		// The refresh is posted even after a failure. In that case, the fields keep their earlier
		// values, or only branchList changes if benefit_info fails to parse.
		fragment.refreshHandler.sendEmptyMessage(0);
	}
}
