package unnamed;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

/**
 * Volley 응답 로그 리스너
 */

public class GroupDetailResponseLogListener implements Listener {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public GroupDetailResponseLogListener(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Volley passes a raw Object, which is cast to JSONObject. This listener must only be attached
	 * to JSON object requests.
	 */
	@Override
	public void onResponse(Object response) {
		logResponse((JSONObject) response);
	}
	
	
	/**
	 * Only logs the response and changes no fragment state.
	 */
	public void logResponse(JSONObject response) {
		Log.d("MocaSearchGroupDetailFragment", "ret:" + response.toString());
	}
}
