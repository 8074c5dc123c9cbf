/*
 * Handles a login response carrying BeaconSettings and, once the tokens are stored and
 * isTokenCheck passes, resends the enter request for the beacon kept on the service with the
 * unregister callback. The beacon settings version is read into settingsVersion before any
 * preference is written; the UUID list version is read from the response afterwards. A failed
 * token check, or a type other than 1, calls logEnterFail.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BeaconSettings;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;

public class ThirdLoginTokenListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public ThirdLoginTokenListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		LogBeacon.e("3rd result : " + type);

		if(type == 1) {
			String settingsVersion;
			BeaconSettings dataTokens = (BeaconSettings) request.getResult();
			settingsVersion = dataTokens.getBeaconSettingsVersion();

			InfoPreference.setRequestType(context, dataTokens.getRequestType());
			// 응답 정보를 저장하자!
			InfoPreference.setTokenInfo(service.getApplicationContext(), dataTokens.getAccessToken(), dataTokens.getRefreshToken(), dataTokens.getExpiresIn());
			if( InfoPreference.isTokenCheck(service.getApplicationContext()))
			{
				SettingsManager.getInstance().checkBeaconSettingsVersion(context, settingsVersion);
				SettingsManager.getInstance().checkUuidListVersion(context, dataTokens.getUuidListVersion());

				// getEnterBeacon may be null after FourthEnterResultListener has cleared it.
				GIGABeaconService.requestEnter(service,GIGABeaconService.getEnterBeacon(service),GIGABeaconService.getUnregisterCallback(service));
			}
			else {
				GIGABeaconService.logEnterFail(service);
			}
		} else
			GIGABeaconService.logEnterFail(service);
	}
}
