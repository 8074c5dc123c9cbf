/*
 * On a code 1 settings reply, saves the request type and token data; if the token check then
 * passes, it checks the beacon settings and UUID list versions and sends the default info-agree
 * request with the default listener. A failed check or any non-1 code only logs a token error.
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

public class PersonalConsentDefaultListener implements ResultListener{

	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {

			BeaconSettings result = (BeaconSettings)request.getResult();
			InfoPreference.setRequestType(context, result.getRequestType());
			// The tokens are stored before the check, so they stay saved even when the check
			// fails.
			InfoPreference.setTokenInfo(context, result.getAccessToken(), result.getRefreshToken(), result.getExpiresIn());
			if(InfoPreference.isTokenCheck(context)){
				SettingsManager.getInstance().checkBeaconSettingsVersion(context, result.getBeaconSettingsVersion());
				SettingsManager.getInstance().checkUuidListVersion(context, result.getUuidListVersion());
				
				NotificationUtils.requestInfoAgree(context, NotificationUtils.getDefaultInfoAgree(), NotificationUtils.getDefaultInfoAgreeListener());
			}else{
				LogBeacon.e("token fail!");
			}
		} else {
			// 문제가있음.. 
			LogBeacon.e("token fail!");
		}
	}

}
