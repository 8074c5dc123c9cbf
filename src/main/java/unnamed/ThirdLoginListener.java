/*
 * Handles a login response carrying BeaconSettings. When the stored tokens pass isTokenCheck, it
 * resends the geo request with the latitude and longitude kept on the service and the stay-time
 * callback. The request type, access token, refresh token and expiry are stored first, then the
 * settings and UUID list versions are checked. A failed token check, or a type other than 1, calls
 * logEnterFail.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BeaconSettings;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;

public class ThirdLoginListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public ThirdLoginListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		LogBeacon.e("3rd result : " + type);
		if(type == 1) {
			BeaconSettings dataTokens = (BeaconSettings) request.getResult();

			InfoPreference.setRequestType(context, dataTokens.getRequestType());
			// 응답 정보를 저장하자!
			InfoPreference.setTokenInfo(service.getApplicationContext(), dataTokens.getAccessToken(), dataTokens.getRefreshToken(), dataTokens.getExpiresIn());
			if( InfoPreference.isTokenCheck(service.getApplicationContext()))
			{
				SettingsManager.getInstance().checkBeaconSettingsVersion(context, dataTokens.getBeaconSettingsVersion());
				SettingsManager.getInstance().checkUuidListVersion(context, dataTokens.getUuidListVersion());
				// The coordinates are whatever setLatitude and setLongitude last stored, for
				// example from onLocationUpdate, or 0.0 after FourthEnterListener.
				GIGABeaconService.requestGeo(service,GIGABeaconService.getLatitude(service),GIGABeaconService.getLongitude(service),GIGABeaconService.getStayTimeCallback(service));
			}
			else {
				GIGABeaconService.logEnterFail(service);
			}
		} else
			GIGABeaconService.logEnterFail(service);
	}
}
