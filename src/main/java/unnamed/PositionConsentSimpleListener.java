/*
 * BeaconSettings version of the position-consent flow: request type and token data are saved, and
 * when the token check passes, the settings and UUID-list versions are checked and the saved
 * position-agree value is sent. Unlike the BeaconRecord listener, a failure here only logs and
 * requests no new session.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BeaconSettings;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.NotificationUtils;

public class PositionConsentSimpleListener implements ResultListener {
	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {

			BeaconSettings result = (BeaconSettings)request.getResult();
			InfoPreference.setRequestType(context, result.getRequestType());
			InfoPreference.setTokenInfo(context, result.getAccessToken(), result.getRefreshToken(), result.getExpiresIn());
			
			// Reached only on returnCode 1; any other code skips all saving.
			if(InfoPreference.isTokenCheck(context)){
				SettingsManager.getInstance().checkBeaconSettingsVersion(context, result.getBeaconSettingsVersion());
				SettingsManager.getInstance().checkUuidListVersion(context, result.getUuidListVersion());
				NotificationUtils.requestPositAgree(context, InfoPreference.getPositAgree(context),NotificationUtils.getPositAgreeListener());
			}else{
				LogBeacon.e("token fail!");
			}
		} else {
			LogBeacon.e("token fail!");
		}
	}

}
