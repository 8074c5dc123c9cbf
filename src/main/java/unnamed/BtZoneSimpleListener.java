/*
 * Same flow as the consent listener but for a StatusResponse: a code 1 reply with return code
 * "B0000" goes to handleBtZoneResult, and every other case only logs a token error, with no toast.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.StatusResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.NotificationUtils;

public class BtZoneSimpleListener implements ResultListener {
	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {

			StatusResponse result = (StatusResponse)request.getResult();
			LogBeacon.toDevice("BTzone : \n" + result.toString());

			// The comparison is exact and case-sensitive, so any other string takes the log-only
			// path.
			if(result.getReturn_code().equals("B0000")){
				NotificationUtils.handleBtZoneResult(context, result, NotificationUtils.getBtZoneResultListener());
			}else{
				LogBeacon.e("token fail!");
			}
		} else {
			// 문제가있음.. 
			LogBeacon.e("token fail!");
		}
	}
}
