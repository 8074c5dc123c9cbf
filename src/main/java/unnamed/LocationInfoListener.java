/*
 * Location-info reply callback: code 1 logs the SimpleResponse and forwards it to the
 * location-agree handler without checking its return code, code 2 reports failure to the same
 * listener, and other codes are ignored.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.SimpleResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.NotificationUtils;

public class LocationInfoListener implements ResultListener {

	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {
			SimpleResponse result = (SimpleResponse)request.getResult();
			LogBeacon.toDevice(result.toString());
			NotificationUtils.handleLocationAgreeResult(context, result, NotificationUtils.getLocationAgreeResultListener());
		} else if (returnCode == 2) {
			// 문제가있음.. 
			LogBeacon.toDevice("fail");
			NotificationUtils.handleAgreeFail(context, NotificationUtils.getLocationAgreeResultListener());
		}
	}
}
