/*
 * Volley listener that casts each response to a JSONObject and reads retcode, retmsg and data.cnt
 * from it.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.api.bean.ApiBcPayHistroyBean;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class WebBcPayResponseListener implements Response.Listener {

	final MocaWebFragment fragment;
	
	public WebBcPayResponseListener(MocaWebFragment f) {
		fragment = f;
	}
	
	@Override
	public void onResponse(Object response) {
		// The cast happens outside parseBcPayHistory's try block, so a ClassCastException from it
		// is not caught or logged here.
		JSONObject jsonObj = (JSONObject) response;
		parseBcPayHistory(jsonObj);
	}

	public void parseBcPayHistory(final JSONObject dataObj) {
		try {
			ApiBcPayHistroyBean b = new ApiBcPayHistroyBean();
			b.retcode = dataObj.getString("retcode");
			b.retmsg = dataObj.getString("retmsg");
			JSONObject obj = dataObj.getJSONObject("data");
			int cnt = obj.getInt("cnt");
			
		} catch (Exception e) {
			// A missing key or a value of the wrong type throws JSONException, which ends up here
			// and is only logged.
			Log.d(MocaWebFragment.getLogTag(), " setBcPayResultToeknData error json1:" + e.toString());
		}
	}
}
