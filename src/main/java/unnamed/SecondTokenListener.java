/*
 * Handles a BeaconRecord token response under the leave-POI callback. After the request type and
 * tokens are stored and the settings and UUID list versions are checked, it resends the geo
 * request. That request uses the latitude and longitude kept on the service and the stay-time
 * callback.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BeaconRecord;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;

public class SecondTokenListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public SecondTokenListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		LogBeacon.e("2nd result : " + type);
		if(type == 1) {
			LogBeacon.toDevice("리플래시토큰");
			// 리플래시 토큰
			BeaconRecord dataToken = (BeaconRecord) request.getResult();

			// If isValidResponse rejects the record, this listener does nothing more.
			if(GIGABeaconService.isValidResponse(service,dataToken,GIGABeaconService.getLeavePoiCallback(service))) {

				InfoPreference.setRequestType(context, dataToken.getCategory());

				InfoPreference.setTokenInfo(service.getApplicationContext(), dataToken.getAccessToken(), dataToken.getZoneId(), dataToken.getTimestamp());

				// A false token check, like a type other than 1, goes to handleTokenFail with the
				// leave-POI callback instead of the geo request.
				if(InfoPreference.isTokenCheck(service.getApplicationContext())) {
					SettingsManager.getInstance().checkBeaconSettingsVersion(context, dataToken.getDeviceId());
					SettingsManager.getInstance().checkUuidListVersion(context, dataToken.getBeaconId());
					GIGABeaconService.requestGeo(service,GIGABeaconService.getLatitude(service),GIGABeaconService.getLongitude(service),GIGABeaconService.getStayTimeCallback(service));
				} else {
					GIGABeaconService.handleTokenFail(service,GIGABeaconService.getLeavePoiCallback(service));
				}
			}

		} else { // fail
			GIGABeaconService.handleTokenFail(service,GIGABeaconService.getLeavePoiCallback(service));
		}
	}
}
