/*
 * Handles a BeaconRecord token response under the leave callback and, once the tokens are stored
 * and accepted, resends the enter request for the beacon kept on the service with the unregister
 * callback. The record's device id is read into settingsVersion before any preference is written,
 * and later serves as the beacon settings version. Its beacon id serves as the UUID list version.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BeaconRecord;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;

public class SecondTokenRetryListener implements BaseRequest.ResultListener {
	
	final GIGABeaconService service;

	public SecondTokenRetryListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		LogBeacon.e("2nd result : " + type);
		if(type == 1) {
			LogBeacon.toDevice("리플래시토큰");
			// 리플래시 토큰
			BeaconRecord dataToken = (BeaconRecord) request.getResult();

			if(GIGABeaconService.isValidResponse(service,dataToken,GIGABeaconService.getLeaveCallback(service))) {
				String settingsVersion;
				settingsVersion = dataToken.getDeviceId();

				InfoPreference.setRequestType(context, dataToken.getCategory());

				InfoPreference.setTokenInfo(service.getApplicationContext(), dataToken.getAccessToken(), dataToken.getZoneId(), dataToken.getTimestamp());

				if(InfoPreference.isTokenCheck(service.getApplicationContext())) {
					SettingsManager.getInstance().checkBeaconSettingsVersion(context, settingsVersion);
					SettingsManager.getInstance().checkUuidListVersion(context, dataToken.getBeaconId());
					// Reads the beacon stored through setEnterBeacon, which
					// FourthEnterResultListener resets to null.
					GIGABeaconService.requestEnter(service,GIGABeaconService.getEnterBeacon(service),GIGABeaconService.getUnregisterCallback(service));
				} else {
					GIGABeaconService.handleTokenFail(service,GIGABeaconService.getLeaveCallback(service));
				}
			}

		} else { // fail
			GIGABeaconService.handleTokenFail(service,GIGABeaconService.getLeaveCallback(service));
		}
	}
}
