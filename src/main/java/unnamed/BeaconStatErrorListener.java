/*
 * Volley error callback for the beacon stat request that SmartBeaconReceiver queues; a failed
 * request is only written to the debug log and is not retried.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

class BeaconStatErrorListener implements Response.ErrorListener{
	final SmartBeaconReceiver receiver;
	BeaconStatErrorListener( SmartBeaconReceiver receiver ){
		this.receiver = receiver;
	}
	
	@Override
	public void onErrorResponse(VolleyError error){
		Log.d( Loading2.getTag(), "[mSmartBeaconReceiver][onReceive][bk] VolleyError " + error.toString());
	}
}
