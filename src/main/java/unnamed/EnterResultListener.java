/*
 * Handles the response to a beacon enter request. A response of type 1 is logged and checked with
 * checkReturnCode under the register callback. If it passes, the service type picks the follow-up:
 * 0003 goes to processEnterResult, 0002 to processEnterScheduled, and 0001 sends an event push
 * broadcast. Type 2 goes to handleServerFail with the same callback.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.DataDeviceTotal;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.utils.BeaconBroadcaster;
import com.kt.beacon.utils.LogBeacon;

public class EnterResultListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public EnterResultListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		LogBeacon.e("1st result : " + type);
		if(type == 1) {
			DataDeviceTotal dataDevice = (DataDeviceTotal) request.getResult();
			LogBeacon.toDevice("비콘 Enter : \n" + dataDevice.toString());
			if(GIGABeaconService.checkReturnCode(service,dataDevice,GIGABeaconService.getRegisterCallback(service))) {
				// Service types other than these three fall through with no action.
				if(dataDevice.getService_type().equals("0003"))
					GIGABeaconService.processEnterResult(service,request);
				else if(dataDevice.getService_type().equals("0002"))
					GIGABeaconService.processEnterScheduled(service,request);
				else if(dataDevice.getService_type().equals("0001")) {
					BeaconBroadcaster.getInstance().sendEventPush(service.getApplicationContext(), dataDevice);
				}
			}
		} else if(type == 2) {
			GIGABeaconService.handleServerFail(service,GIGABeaconService.getRegisterCallback(service));
		}
	}
}
