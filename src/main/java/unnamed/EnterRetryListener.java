/*
 * Passes a type 1 response's DataDeviceTotal result to processPoiResult once checkReturnCode
 * accepts it under the enter-POI callback. Type 2 goes to handleServerFail with that callback, and
 * any other type is only logged.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.DataDeviceTotal;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.utils.LogBeacon;

public class EnterRetryListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public EnterRetryListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		LogBeacon.e("1st result : " + type);
		if(type == 1) {
			DataDeviceTotal dataDevice = (DataDeviceTotal) request.getResult();

			LogBeacon.toDevice("비콘 Enter : \n" + dataDevice.toString());

			// The enter-POI callback is the one given both to checkReturnCode here and to
			// handleServerFail below.
			if(GIGABeaconService.checkReturnCode(service,dataDevice,GIGABeaconService.getEnterPoiCallback(service))) {
				GIGABeaconService.processPoiResult(service,request);
			}
		} else if(type == 2) {
			GIGABeaconService.handleServerFail(service,GIGABeaconService.getEnterPoiCallback(service));
		}
	}
}
