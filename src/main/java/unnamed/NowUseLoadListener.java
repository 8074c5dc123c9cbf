/*
 * Fills the fragment's detailBean from the now-use reply with retcode, retmsg and the benefit_info
 * parsed by Gson, then posts message 1 on loadHandler to show the result.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.BaseAroundFragment;
import com.kt.android.showtouch.new_bean.Around_benefit_info;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class NowUseLoadListener implements Listener {


final BaseAroundFragment fragment;

	public NowUseLoadListener(BaseAroundFragment baseAroundFragment) {
		fragment = baseAroundFragment;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}
	
	public void handleResponse(JSONObject response) {
		JSONObject jsonObject = null;
		
		try {
			// Fields are set one by one, so a failure part way leaves the earlier ones updated;
			// for example, a reply without data keeps the new retcode and retmsg but the old
			// benefit_info.
			fragment.detailBean.retcode = response.getString("retcode");
			fragment.detailBean.retmsg  = response.getString("retmsg");	
			
			jsonObject = response.getJSONObject("data");
			JSONObject benefit_info_json = jsonObject.getJSONObject("benefit_info");
			
			Gson gson = new Gson();
			fragment.detailBean.benefit_info = gson.fromJson(benefit_info_json.toString(), Around_benefit_info.class); 
		
		} catch (Exception e) {
			Log.e(BaseAroundFragment.getClassTag(), "[NowUseLoad][onResponse] Exception " + e);
		}
		
		// Posted on both success and failure, as the error listener does too.
		fragment.loadHandler.sendEmptyMessage(1);
	}
}
