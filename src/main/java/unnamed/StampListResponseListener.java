/*
 * Fills the stamp tab from the server reply. When retcode is OK, data.mystamplist is parsed by
 * Gson into stamp beans, stored on the fragment and bound to the list view through a new adapter.
 * Otherwise retmsg is shown in a dialog with a close button. Progress is closed afterwards
 * whatever the outcome.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.MyStampListAdapter;
import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.fragment.menu.MocaManageStampFragment;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StampListResponseListener implements Response.Listener<JSONObject> {

	final MocaManageStampFragment fragment;

	public StampListResponseListener(final MocaManageStampFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		Log.d(MocaManageStampFragment.getLogTag(), "[request][onResponse] " + response.toString());

		try {
			// Both keys are read before retcode is checked, so a missing key throws JSONException,
			// which is logged by the catch.
			String retcode = response.getString("retcode");
			String retmsg = response.getString("retmsg");
			if ("OK".equals(retcode)) {
				JSONObject data = response.getJSONObject("data");
				JSONArray mystamplist = data.getJSONArray("mystamplist");

				Gson gson = new Gson();
				final List<StampItemBean> stampList = gson.fromJson(mystamplist.toString(), new StampListTypeToken(this).getType());
				MocaManageStampFragment.setStampItems(fragment, stampList);
				// The adapter reads the list back from the fragment, keeping it aligned with the
				// list that StampItemClickListener indexes.
				MyStampListAdapter adapter = new MyStampListAdapter(MocaManageStampFragment.getFragmentContext(fragment), MocaManageStampFragment.getStampItems(fragment));
				MocaManageStampFragment.getStampListView(fragment).setAdapter(adapter);
			} else {
				Log.d(MocaManageStampFragment.getLogTag(), "[loadStamp][request][onResponse] retmsg : " + retmsg);

				MocaDialog dialog = new MocaDialog(MocaManageStampFragment.getFragmentContext(fragment));
				dialog.setTitle(R.string.my_info_stamp);
				dialog.setMessage(retmsg);
				dialog.setCancelButton(R.string.follow_commons_close);
				dialog.show();
			}
		} catch (Exception e) {
			Log.e(MocaManageStampFragment.getLogTag(), "[onResponse] Exception " + e);
		}
		// Placed after the try and catch so the indicator closes even when parsing throws.
		ProgressUtil.getInstance().closeProgress(MocaManageStampFragment.getLogTag());
	}

}
