/*
 * Handles the token refresh result. On code 1 it stores the request type and tokens, then checks
 * the settings and UUID list versions and may start a GPS check. On any other code, or if the
 * stored token fails its check, it asks the service monitor to restart.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.GIGAServiceMonitor;
import com.kt.beacon.network.data.BeaconRecord;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.Preference;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;

public class TokenResultCallback implements BaseRequest.ResultListener {

	@Override
	public void onResult2(Context context, int ret_code, BaseRequest request) {
		if (ret_code == 1) {
			LogBeacon.toDevice("리플래시토큰");
			BeaconRecord response = (BeaconRecord) request.getResult();
			InfoPreference.setRequestType(context, response.getCategory());
			InfoPreference.setTokenInfo(context, response.getAccessToken(),
					response.getRefreshToken(), response.getTokenExpire());
			if (InfoPreference.isTokenCheck(context)) {

				SettingsManager.getInstance().checkBeaconSettingsVersion(context, response.getDeviceId());
				SettingsManager.getInstance().checkUuidListVersion(context, response.getBeaconId());

				// Which setting decides the GPS check depends on the SDK auto-BLE setting. If that
				// is Off, the app's auto-BLE setting decides; otherwise the GPS auto-check setting
				// decides. A null setting is not equal to Off, so it allows the check.
				if ("Off".equals(Preference.getSettings_auto_ble_enable_from_sdk(context))) {
					if (!"Off".equals(Preference.getSettings_auto_ble_enable(context))){
						GIGAServiceMonitor.requestGpsCheck(context, GIGAServiceMonitor.getGpsListener());
					}
				} else {
					if (!"Off".equals(InfoPreference.getIsGpsAutoCheck(context))) {
						GIGAServiceMonitor.requestGpsCheck(context, GIGAServiceMonitor.getGpsListener());
					}
				}
			} else {
				GIGAServiceMonitor.requestRestart(context, GIGAServiceMonitor.getRestartListener());
			}
		} else {
			GIGAServiceMonitor.requestRestart(context, GIGAServiceMonitor.getRestartListener());
		}
	}
}
