/*
 * Handles the BT zone consent reply: a code 1 BasicResponse whose return code is exactly "B0000"
 * goes to the info-agree result handler, and every other outcome shows a consent-failure toast and
 * logs a token error.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BasicResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.NotificationUtils;

public class BtZoneConsentListener implements ResultListener{

	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {

			BasicResponse result = (BasicResponse) request.getResult();
			LogBeacon.toDevice("BTzone : \n" + result.toString());
			if(result.getReturn_code().equals("B0000")){
				NotificationUtils.handleInfoAgreeResult(context, result, NotificationUtils.getInfoAgreeResultListener());	
			}else{
				LogBeacon.Toast(context,"개인 정보 동의 여부 실패");
				LogBeacon.e("token fail!");
			}
		} else {
			LogBeacon.Toast(context,"개인 정보 동의 여부 실패");
			LogBeacon.e("token fail!");
		}
	}
}
