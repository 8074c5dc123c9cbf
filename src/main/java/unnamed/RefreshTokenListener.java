/*
 * Handles a refresh-token response carried as a BeaconRecord and, if the tokens hold, resends the
 * leave request for the beacon stored on the service. isValidResponse screens the record under the
 * leave-device callback. On success, its category, access token, zone id and timestamp are stored
 * as the request type and token info, and its device id and beacon id serve as the settings and
 * UUID list versions. A failed isTokenCheck, or a type other than 1, goes to handleTokenFail with
 * the same callback.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BeaconRecord;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;

public class RefreshTokenListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public RefreshTokenListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		if(type == 1) {
			LogBeacon.toDevice("리플래시토큰");
			// 리플래시 토큰
			BeaconRecord dataToken = (BeaconRecord) request.getResult();

			if(GIGABeaconService.isValidResponse(service,dataToken,GIGABeaconService.getLeaveDeviceCallback(service))) {
				InfoPreference.setRequestType(context, dataToken.getCategory());
				InfoPreference.setTokenInfo(service.getApplicationContext(), dataToken.getAccessToken(), dataToken.getZoneId(), dataToken.getTimestamp());
				if(InfoPreference.isTokenCheck(service.getApplicationContext())) {
					SettingsManager.getInstance().checkBeaconSettingsVersion(context, dataToken.getDeviceId());
					SettingsManager.getInstance().checkUuidListVersion(context, dataToken.getBeaconId());
					GIGABeaconService.requestLeave(service,GIGABeaconService.getLeaveBeacon(service),GIGABeaconService.getLeaveAlarmCallback(service));
				} else {
					GIGABeaconService.handleTokenFail(service,GIGABeaconService.getLeaveDeviceCallback(service));
				}
			}


		} else { // fail
			GIGABeaconService.handleTokenFail(service,GIGABeaconService.getLeaveDeviceCallback(service));
		}
	}
}
