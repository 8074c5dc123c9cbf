/*
 * Handles the device-info reply: on code 1 the BasicResponse is logged and passed to the
 * info-agree result handler, and on code 2 the same listener gets the agree-failure path.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BasicResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.NotificationUtils;

public class DeviceInfoListener implements ResultListener{

	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {
			// This logs the result through toString before the cast below, so a non-BasicResponse
			// result is still printed once.
			LogBeacon.e("yyy >>>> " + request.getResult().toString());
			BasicResponse result = (BasicResponse)request.getResult();
			LogBeacon.toDevice(result.toString());
			NotificationUtils.handleInfoAgreeResult(context, result, NotificationUtils.getInfoAgreeResultListener());
		} else if (returnCode == 2) {
			// 문제가있음.. 
			LogBeacon.toDevice("fail");
			NotificationUtils.handleAgreeFail(context, NotificationUtils.getInfoAgreeResultListener());
		}
	}
	
}
