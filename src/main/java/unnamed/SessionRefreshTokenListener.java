/*
 * Refresh-token callback that, on code 1, saves the BeaconRecord's fields as request type and
 * token info; once the token check passes, it runs both version checks and requests a session with
 * ServerRequester's fallback callback. A failed check or any other code logs an error and stops.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.BeaconRecord;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.ServerRequester;

public class SessionRefreshTokenListener implements ResultListener {
	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {
			// 정상적이면 세션받기 호출
			BeaconRecord result = (BeaconRecord)request.getResult();
			InfoPreference.setRequestType(context, result.getCategory());
			InfoPreference.setTokenInfo(context, result.getAccessToken(), result.getZoneId(), result.getTimestamp());
			if(InfoPreference.isTokenCheck(context)){
				SettingsManager.getInstance().checkBeaconSettingsVersion(context, result.getDeviceId());
				SettingsManager.getInstance().checkUuidListVersion(context, result.getBeaconId());
				// The session request comes last, so it runs only after the new token data is
				// stored and both versions are checked.
				ServerRequester.requestSession(context, ServerRequester.getFallbackCallback());
			}else{
				LogBeacon.e("requestRefreshTokenListener : error");
			}
		} else {
			// 문제가있음.. 
			LogBeacon.e("requestRefreshTokenListener : error");
		}
	}
}
