/*
 * Test-registration callback: code 1 logs the BeaconHeader result to the device log, code 2 logs
 * SERVER_FAIL and shows a failure toast, and other codes do nothing.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BeaconHeader;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.utils.LogBeacon;

public class TestRegistrationListener implements ResultListener {

	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {
			LogBeacon.toDevice(((BeaconHeader) request.getResult()).toString());
		} else if (returnCode == 2) {
			LogBeacon.toDevice("SERVER_FAIL : 2");
			LogBeacon.Toast(context, "테스트 등록 실패");
		}
	}

}
