/*
 * Handles a leave response. With type 1 and return code B0000, service type 0003 goes to
 * processLeaveResult, 0002 to processLeaveScheduled, and 0001 to an event push broadcast; other
 * service types do nothing. A different return code, or a type other than 1, calls logEnterFail.
 * The stored leave beacon is then cleared.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.network.data.DataDeviceTotal;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.utils.BeaconBroadcaster;
import com.kt.beacon.utils.LogBeacon;

public class LeaveResultListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public LeaveResultListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		if(type == 1) {
			DataDeviceTotal dataDevice = (DataDeviceTotal) request.getResult();
			LogBeacon.toDevice("비콘 Leave : \n" + dataDevice.toString());

			if(dataDevice.getReturn_code().equals("B0000")) {
				if(dataDevice.getService_type().equals("0003"))
					GIGABeaconService.processLeaveResult(service,request);
				else if(dataDevice.getService_type().equals("0002"))
					GIGABeaconService.processLeaveScheduled(service,request);
				else if(dataDevice.getService_type().equals("0001")) {
					BeaconBroadcaster.getInstance().sendEventPush(service.getApplicationContext(), dataDevice);
				}
			} else {
				GIGABeaconService.logEnterFail(service);
			}
		} else {
			GIGABeaconService.logEnterFail(service);
		}
		// Cleared in every outcome, so getLeaveBeacon returns null until setLeaveBeacon is called
		// again.
		GIGABeaconService.setLeaveBeacon(service, (DataBeacon) null);
	}
}
