/*
 * Handles the BT-zone request result. On code 1 the response is checked and applied, on code 2 a
 * new token is requested, and all other codes are ignored.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.GIGAServiceMonitor;
import com.kt.beacon.network.data.BtZoneResponse;
import com.kt.beacon.network.request.BaseRequest;

public class ServiceResultCallback implements BaseRequest.ResultListener {

	@Override
	public void onResult2(Context context, int ret_code, BaseRequest request) {
		if (ret_code == 1) {
			// On code 1 the request result is expected to be a BtZoneResponse, and the cast throws
			// if it is not.
			BtZoneResponse response = (BtZoneResponse) request.getResult();
			if (GIGAServiceMonitor.checkBtZone(context, response, GIGAServiceMonitor.getTokenListener())) {
				GIGAServiceMonitor.applyBtZone(context, response);
			}
		} else if (ret_code == 2) {
			GIGAServiceMonitor.requestToken(context, GIGAServiceMonitor.getTokenListener());
		}
	}
}
