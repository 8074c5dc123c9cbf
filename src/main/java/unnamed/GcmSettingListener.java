/*
 * Callback for the GCM settings request: code 1 logs the GenericResponse, and code 2 asks
 * ServerRequester to refresh the token with its shared refresh callback rather than retrying the
 * setting itself.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.GenericResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.ServerRequester;

public class GcmSettingListener implements ResultListener {
	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {
			GenericResponse result = (GenericResponse)request.getResult();
			LogBeacon.d("GCM 셋팅 완료: " + result.toString());
		} else if (returnCode == 2) {
			ServerRequester.requestRefreshToken(context, ServerRequester.getRefreshTokenCallback());
		}
	}

}
