/*
 * Handles a login response carrying BeaconSettings and, once the new tokens are stored, resends
 * the leave request for the beacon saved on the service. The request type, access token, refresh
 * token and expiry are written to InfoPreference first. isTokenCheck then decides between
 * comparing the settings and UUID list versions and resending, or calling logLeaveFail. Types
 * other than 1 also call logLeaveFail.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BeaconSettings;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.settings.SettingsManager;

public class LoginResultListener implements BaseRequest.ResultListener {
	final GIGABeaconService service;

	public LoginResultListener(GIGABeaconService service) {
		this.service = service;
	}

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		if(type == 1) {
			BeaconSettings dataTokens = (BeaconSettings) request.getResult();
			InfoPreference.setRequestType(context, dataTokens.getRequestType());
			InfoPreference.setTokenInfo(service.getApplicationContext(), dataTokens.getAccessToken(), dataTokens.getRefreshToken(), dataTokens.getExpiresIn());
			// Checked after setTokenInfo so the check runs against the values just written.
			if(InfoPreference.isTokenCheck(service.getApplicationContext())) {
				SettingsManager.getInstance().checkBeaconSettingsVersion(context, dataTokens.getBeaconSettingsVersion());
				SettingsManager.getInstance().checkUuidListVersion(context, dataTokens.getUuidListVersion());
				GIGABeaconService.requestLeave(service,GIGABeaconService.getLeaveBeacon(service),GIGABeaconService.getLeaveAlarmCallback(service));
			} else {
				GIGABeaconService.logLeaveFail(service);
			}
		} else
			GIGABeaconService.logLeaveFail(service);
	}
}
