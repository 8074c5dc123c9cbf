/*
 * Handles a leave response by first letting checkReturnCode judge it under the enter-alarm
 * callback. Only when it passes is the result logged and routed by service type: 0003 to
 * processLeaveResult, 0002 to processLeaveScheduled, and 0001 to an event push broadcast. Any type
 * other than 1 goes to handleServerFail with the same callback. Unlike LeaveResultListener, it
 * leaves the stored leave beacon in place.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.DataDeviceTotal;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.utils.BeaconBroadcaster;
import com.kt.beacon.utils.LogBeacon;

public class LeaveRetryListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public LeaveRetryListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		if(type == 1) {
			DataDeviceTotal dataDevice = (DataDeviceTotal) request.getResult();

			if(GIGABeaconService.checkReturnCode(service,dataDevice,GIGABeaconService.getEnterAlarmCallback(service))) {
				LogBeacon.toDevice("비콘 Leave : \n" + dataDevice.toString());

				if(dataDevice.getService_type().equals("0003"))
					GIGABeaconService.processLeaveResult(service,request);
				else if(dataDevice.getService_type().equals("0002"))
					GIGABeaconService.processLeaveScheduled(service,request);
				else if(dataDevice.getService_type().equals("0001")) {
					BeaconBroadcaster.getInstance().sendEventPush(service.getApplicationContext(), dataDevice);
				}
			}

		} else {
			GIGABeaconService.handleServerFail(service,GIGABeaconService.getEnterAlarmCallback(service));
		}
	}
}
