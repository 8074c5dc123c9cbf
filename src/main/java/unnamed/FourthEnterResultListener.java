/*
 * Handles an enter response by checking the return code directly rather than through
 * checkReturnCode. Only B0000 is routed by service type: 0003 goes to processEnterResult, 0002 to
 * processEnterScheduled, and 0001 to an event push broadcast. A different return code, or a type
 * other than 1, calls logEnterFail, and the enter beacon stored on the service is cleared
 * afterwards in every case.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.network.data.DataDeviceTotal;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.utils.BeaconBroadcaster;
import com.kt.beacon.utils.LogBeacon;

public class FourthEnterResultListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public FourthEnterResultListener(GIGABeaconService service) {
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
				if(dataDevice.getService_type().equals("0003"))
					GIGABeaconService.processEnterResult(service,request);
				else if(dataDevice.getService_type().equals("0002"))
					GIGABeaconService.processEnterScheduled(service,request);
				else if(dataDevice.getService_type().equals("0001")) {
					BeaconBroadcaster.getInstance().sendEventPush(service.getApplicationContext(), dataDevice);
				}
			} else {
				GIGABeaconService.logEnterFail(service);
			}
		} else {
			GIGABeaconService.logEnterFail(service);
		}
		// Cleared on every outcome; ThirdLoginTokenListener and SecondTokenRetryListener read this
		// beacon through getEnterBeacon, so they get null until setEnterBeacon is called again.
		GIGABeaconService.setEnterBeacon(service,(DataBeacon) null);
	}

}
