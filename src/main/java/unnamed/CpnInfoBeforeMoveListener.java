/*
 * Volley success handler for the coupon info request. It closes the progress dialog, parses
 * data.cpn_list with Gson into a Cpn_list and attaches it to the fragment's selectedItem. It then
 * refreshes the adapter row at fragment.flag and opens coupon detail. It relies on selectedItem
 * and flag having been set by the tap that started the request.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

/**
 * 쿠폰 정보 응답 핸들러
 * 성공시 쿠폰 정보 표시 후 상세 페이지 이동.
 */
public class CpnInfoBeforeMoveListener implements Listener {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public CpnInfoBeforeMoveListener(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onResponse(Object response) {
		handleCpnInfoBeforeMove((JSONObject) response);
	}
	
	
	/**
	 * Unlike GroupDetailCpnInfoResponseListener, this handler does not reset selectedItem and flag
	 * afterwards.
	 */
	public void handleCpnInfoBeforeMove(JSONObject response) {
		try {
			// The progress dialog is closed before parsing, so it is dismissed even when a missing
			// data or cpn_list key throws below.
			DialogUtil.closeProgress();
			JSONObject domyoJSON = response.getJSONObject("data");
			JSONObject cpn_info_json = domyoJSON.getJSONObject("cpn_list");

			Cpn_list cpn_info = new Gson().fromJson(cpn_info_json.toString(), Cpn_list.class);
			// With no selection, the parsed info is discarded and no detail screen opens.
			if (fragment.selectedItem != null) {
				fragment.selectedItem.cpn_info = cpn_info;
				MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).updateChild(fragment.flag, fragment.selectedItem);
				MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).notifyDataSetChanged();

				MocaNewSearchExpandGroupDetailFragment.openCouponDetailOf(fragment);
			}
		} catch (Exception e) {
			Log.e("MocaSearchGroupDetailFragment", "[LoadCpnInfoBeforeMoveDetail][onRepsonse] Exception " + e);
		}
	}
}
