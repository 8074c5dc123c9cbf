/*
 * Logs the full JSON response text at debug level under the fragment's log tag and does nothing
 * else with it. A response that is not a JSONObject throws a ClassCastException in onResponse.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class DebugResponseListener implements Response.Listener {

	final MocaNewSearchExpandFragment fragment;

	public DebugResponseListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
	    JSONObject ret = (JSONObject)response;
	    
	    logResponse(ret);
	}
	
	public void logResponse(JSONObject ret) {
		
		Log.d(MocaNewSearchExpandFragment.getLogTag(fragment),"ret:"+ret.toString());
	}
}
