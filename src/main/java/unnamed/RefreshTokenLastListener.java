/*
 * Final callback of a token refresh that only logs: code 1 prints the GenericResponse and code 2
 * logs an error; nothing is retried or stored.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.GenericResponse;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.utils.LogBeacon;

public class RefreshTokenLastListener implements ResultListener {
	
	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {
			GenericResponse result = (GenericResponse)request.getResult();
			LogBeacon.d("requestRefreshTokenLastListener : " + result.toString());
		} else if (returnCode == 2) {
			LogBeacon.e("requestRefreshTokenLastListener error");
		}	
	}
}
