/*
 * Request callback that logs the server's response on code 1; on code 2 it logs SERVER_FAIL and
 * shows an app-monitoring failure toast; other codes do nothing.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.EmptyResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.utils.LogBeacon;

public class AppMonitoringListener implements ResultListener {

	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {
			// The cast expects the request's result to be an EmptyResponse; any other type throws
			// ClassCastException.
			LogBeacon.toDevice(((EmptyResponse) request.getResult()).toString());
		} else if (returnCode == 2) {
			LogBeacon.toDevice("SERVER_FAIL : 2");
			LogBeacon.Toast(context, "앱모니터링 실패");
		}
	}
}
