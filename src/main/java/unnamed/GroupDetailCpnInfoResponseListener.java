package unnamed;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class GroupDetailCpnInfoResponseListener implements Listener {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public GroupDetailCpnInfoResponseListener(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onResponse(Object response) {
		handleCpnInfo((JSONObject) response);
	}
	
	
	/**
	 * Expects the shape {data: {cpn_list: {...}}}. A missing key throws, and the exception is only
	 * logged.
	 */
	public void handleCpnInfo(JSONObject response) {
		try {
			JSONObject domyoJSON = response.getJSONObject("data");
			JSONObject cpn_info_json = domyoJSON.getJSONObject("cpn_list");

			Cpn_list cpn_info = new Gson().fromJson(cpn_info_json.toString(), Cpn_list.class);
			// If selectedItem is null, the parsed coupon is dropped and the adapter is not
			// touched.
			if (fragment.selectedItem != null) {
				fragment.selectedItem.cpn_info = cpn_info;
				MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).updateChild(fragment.flag, fragment.selectedItem);
				MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).notifyDataSetChanged();
			}
		} catch (Exception e) {
			Log.d("MocaSearchGroupDetailFragment", "[LoadCpnInfo] Exception " + e);
		}
		// Runs on success and on failure alike. The selection resets to null and -1, and the
		// progress dialog closes.
		fragment.selectedItem = null;
		fragment.flag = -1; // 숫자로 초기화
		DialogUtil.closeProgress();
	}
}
