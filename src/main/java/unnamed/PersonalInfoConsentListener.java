/*
 * Same chain as the default consent listener, except that the info-agree request sends the value
 * saved in InfoPreference and uses the regular info-agree listener.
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

public class PersonalInfoConsentListener implements ResultListener{
	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {

			BeaconSettings result = (BeaconSettings)request.getResult();
			InfoPreference.setRequestType(context, result.getRequestType());
			// Order matters here: token data is written before isTokenCheck is consulted, and both
			// version checks run before the agree request is sent.
			InfoPreference.setTokenInfo(context, result.getAccessToken(), result.getRefreshToken(), result.getExpiresIn());
			if(InfoPreference.isTokenCheck(context)){
				SettingsManager.getInstance().checkBeaconSettingsVersion(context, result.getBeaconSettingsVersion());
				SettingsManager.getInstance().checkUuidListVersion(context, result.getUuidListVersion());

				// A failed token check ends the chain with only a log line; nothing here retries.
				NotificationUtils.requestInfoAgree(context, InfoPreference.getInfoAgree(context), NotificationUtils.getInfoAgreeListener());
			}else{
				LogBeacon.e("token fail!");
			}
		} else {
			// 문제가있음.. 
			LogBeacon.e("token fail!");
		}
	}
}
