/*
 * Volley success callback for SmartBeaconReceiver's beacon stat request: onResponse hands the
 * reply to handleStatResponse, which only logs the returned JSON.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

import org.json.JSONObject;

class BeaconStatResponseListener implements Response.Listener<JSONObject>{
	final SmartBeaconReceiver receiver;
	BeaconStatResponseListener( SmartBeaconReceiver receiver ){
		this.receiver = receiver;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleStatResponse(response);
	}

	public void handleStatResponse(JSONObject response) {

		// A failure while building the log text, such as a null response, is caught and logged as
		// an error, so it does not escape the callback.
		try {
			 Log.d(Loading2.getTag(), "[mSmartBeaconReceiver][onReceive][bk]beacon stat response:" + response.toString());
		} catch (Exception e) {
			 Log.e(Loading2.getTag(), "[mSmartBeaconReceiver][onReceive][bk]beacon stat error json: Exception " +  e);
		}
	}
	
}
