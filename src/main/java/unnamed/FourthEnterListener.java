/*
 * Handles a device response: return code B0000 leads to processPoiResult, while any other code, or
 * any type other than 1, calls logEnterFail. Whatever the outcome, the latitude and longitude
 * stored on the service are then reset to 0.0.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.DataDeviceTotal;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.utils.LogBeacon;

public class FourthEnterListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public FourthEnterListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		LogBeacon.e("4th result : " + type);

		if(type == 1) {
			DataDeviceTotal dataDevice = (DataDeviceTotal) request.getResult();
			LogBeacon.toDevice("비콘 Enter : \n" + dataDevice.toString());
			LogBeacon.i("dataDevice.getReturn_code() : " + dataDevice.getReturn_code());

			if(dataDevice.getReturn_code().equals("B0000")) {
				GIGABeaconService.processPoiResult(service,request);
			} else {
				GIGABeaconService.logEnterFail(service);
			}
		} else {
			GIGABeaconService.logEnterFail(service);
		}
		// Placed after both branches, so the stored coordinates are cleared on success and failure
		// alike.
		GIGABeaconService.setLatitude(service,0.0);
		GIGABeaconService.setLongitude(service,0.0);
	}

}
