/*
 * Handles the location consent reply: a code 1 SimpleResponse with return code "B0000" goes to the
 * location-agree result handler, while a different return code or any non-1 returnCode shows a
 * location-consent failure toast and logs a token error.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.SimpleResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.NotificationUtils;

public class LocationConsentListener implements ResultListener {

	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {
			SimpleResponse result = (SimpleResponse)request.getResult();
			LogBeacon.toDevice("BTzone : \n" + result.toString());
			if(result.getReturn_code().equals("B0000")){
				NotificationUtils.handleLocationAgreeResult(context, result, NotificationUtils.getLocationAgreeResultListener());
			}else{
				LogBeacon.Toast(context,"위치정보 동의 여부 서버 전송 실패");
				LogBeacon.e("token fail!");
			}
		} else {
			// 문제가있음.. 
			LogBeacon.Toast(context,"위치정보 동의 여부 서버 전송 실패");
			LogBeacon.e("token fail!");
		}
	}
}
