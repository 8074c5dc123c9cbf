/*
 * Token-refresh callback for the default consent flow: on code 1 it saves the BeaconRecord's
 * request type and token fields and, if the token check passes, checks both versions and sends the
 * default info-agree request. A failed check or any non-1 code requests a new session with the
 * default session listener instead.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BeaconRecord;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.NotificationUtils;

public class TokenRefreshDefaultListener implements ResultListener {

	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {
			LogBeacon.toDevice("리플래시토큰");
			BeaconRecord result = (BeaconRecord)request.getResult();
			InfoPreference.setRequestType(context, result.getCategory());
			InfoPreference.setTokenInfo(context, result.getAccessToken(), result.getZoneId(), result.getTimestamp());
			if(InfoPreference.isTokenCheck(context)){
				SettingsManager.getInstance().checkBeaconSettingsVersion(context, result.getDeviceId());
				SettingsManager.getInstance().checkUuidListVersion(context, result.getBeaconId());
				
				NotificationUtils.requestInfoAgree(context, NotificationUtils.getDefaultInfoAgree(), NotificationUtils.getDefaultInfoAgreeListener());
			}else{
				// Both fallbacks use the same session listener, so a rejected token and a failed
				// request recover the same way.
				NotificationUtils.requestSession(context, NotificationUtils.getDefaultSessionListener());
			}
		} else {
			// 문제가있음.. 
			NotificationUtils.requestSession(context, NotificationUtils.getDefaultSessionListener());
		}
	}
}
