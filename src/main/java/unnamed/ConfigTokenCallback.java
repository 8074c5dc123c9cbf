/*
 * Handles a token request result. On result code 1 it stores the request type and token data from
 * the returned BeaconSettings. If InfoPreference.isTokenCheck then passes, it checks the beacon
 * settings and UUID list versions and may start a zone request with the GPS listener. A failed
 * request or a failed token check is only logged.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.GIGAServiceMonitor;
import com.kt.beacon.network.data.BeaconSettings;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.Preference;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;

public class ConfigTokenCallback implements BaseRequest.ResultListener {

    @Override
    public void onResult2(final Context context, int resultCode, BaseRequest request) {
        if (resultCode == 1) {
            final BeaconSettings settings = (BeaconSettings) request.getResult();
            InfoPreference.setRequestType(context, settings.getRequestType());
            InfoPreference.setTokenInfo(context, settings.getAccessToken(), settings.getRefreshToken(), settings.getExpiresIn());

            if (InfoPreference.isTokenCheck(context)) {
                SettingsManager.getInstance().checkBeaconSettingsVersion(context, settings.getBeaconSettingsVersion());
                SettingsManager.getInstance().checkUuidListVersion(context, settings.getUuidListVersion());

                // The SDK auto-BLE flag chooses which setting gates the zone request. If that flag
                // is Off, the app's auto-BLE setting decides; otherwise the GPS auto-check flag
                // does. Any value other than Off, including null, continues, because
                // "Off".equals(null) is false.
                boolean isContinue = false;
                if ("Off".equals(Preference.getSettings_auto_ble_enable_from_sdk(context))) {
                    isContinue = "Off".equals(Preference.getSettings_auto_ble_enable(context)) ? false : true;
                } else {
                    isContinue = "Off".equals(InfoPreference.getIsGpsAutoCheck(context)) ? false : true;
                }
                if (isContinue) {
                    GIGAServiceMonitor.startZoneRequest(context, GIGAServiceMonitor.getGpsListener());
                }
            } else {
                LogBeacon.e("token fail!");
            }
        } else {
            LogBeacon.e("token fail!");
        }
    }
}
