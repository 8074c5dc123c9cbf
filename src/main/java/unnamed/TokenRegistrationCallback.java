/*
 * Handles the initial token request result and reports the outcome through GIGAInitProcess's
 * result listener. On result code 1 it stores token data from BeaconSettings. If
 * InfoPreference.isTokenCheck then passes, it saves the request type, app and client identifiers,
 * checks the settings and UUID list versions, pushes the stored consent flags to
 * NotificationUtils, and either sends a follow-up request or reports success. A failed token check
 * maps the return code to an error code, and any other result code reports 103.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.beaconsdk.GIGAInitProcess;
import com.kt.beacon.network.data.BeaconSettings;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.NotificationUtils;

public class TokenRegistrationCallback implements BaseRequest.ResultListener {
    @Override
    public void onResult2(Context context, int resultCode, BaseRequest request) {
        if (resultCode == 1) {
            BeaconSettings settings = (BeaconSettings) request.getResult();

            // Token data is written before the check, so it stays stored even when the check then
            // fails.
            InfoPreference.setTokenInfo(context, settings.getAccessToken(), settings.getRefreshToken(), settings.getExpiresIn());
            boolean isContinue = InfoPreference.isTokenCheck(context);
            if (isContinue) {
                String beaconSetVer = settings.getBeaconSettingsVersion();
                String uuidlistVer = settings.getUuidListVersion();
                InfoPreference.setRequestType(context, settings.getRequestType());
                InfoPreference.setUseInfo(context, GIGAInitProcess.getAppId(), GIGAInitProcess.getAppKey(), GIGAInitProcess.getClientKey());
                InfoPreference.setClientInfo(context, GIGAInitProcess.getUserId(), GIGAInitProcess.getDeviceKey());
                // The server URL from GIGAInitProcess is stored as the registration id. The same
                // value decides below whether a follow-up request is sent.
                InfoPreference.setRegistration_id(context, GIGAInitProcess.getServerUrl());

                SettingsManager.getInstance().checkBeaconSettingsVersion(context, beaconSetVer);
                SettingsManager.getInstance().checkUuidListVersion(context, uuidlistVer);

                // 푸시 수신동의 상태 업데이트
                NotificationUtils.getInstance().setInfoAgree(context, InfoPreference.getInfoAgree(context));
                NotificationUtils.getInstance().setPositionAgree(context, InfoPreference.getPositAgree(context));

                // 발급받은 ID가 있을때만 등록한다
                if (!"".equals(GIGAInitProcess.getServerUrl()) && GIGAInitProcess.getServerUrl() != null) {
                    // The empty-string test runs first and "".equals(null) is false, so a null URL
                    // still reaches the null check and falls to the else branch. Only a non-null,
                    // non-empty URL gets here.
                    GIGAInitProcess.sendRequest(context, GIGAInitProcess.getServerUrl(), GIGAInitProcess.getCallback());
                } else {
                    // Without a URL, the init flow ends here with code 1.
                    GIGAInitProcess.getResultListener().onResult("1", "성공");
                }
            } else {
                LogBeacon.e("토큰 정보 없음");
                // Mapping: B0001 reports 2 and B0002 reports 4. A null or empty code also reports
                // 103, the same code the HTTP failure branch below uses.
                String retcode = settings.getReturn_code();
                // A non-empty code other than B0001 or B0002 is reported as a server error.
                if (retcode != null && !retcode.equals("")) {
                    if (retcode.equals("B0001")) {
                        LogBeacon.e("Client ID가 존재하지 않거나 해당 Client ID로 발급된 토큰이 존재하지 않습니다.");
                        GIGAInitProcess.getResultListener().onResult("2", "제휴사 인증 오류");
                    } else if (retcode.equals("B0002")) {
                        LogBeacon.e("Client Secret이 일치하지 않습니다.");
                        GIGAInitProcess.getResultListener().onResult("4", "미등록 제휴사입니다.");
                    } else {
                        GIGAInitProcess.getResultListener().onResult("103", "서버 내부 오류.");
                    }
                } else {
                    LogBeacon.e("리턴 코드 없음 : retry");
                    GIGAInitProcess.getResultListener().onResult("103", "서버 내부 오류.");
                }
            }
        } else {
            // Any result code other than 1 reports 103. This includes 0 and 2 from
            // NetworkFailureTask and NetworkExceptionTask.
            LogBeacon.e("http exception");
            GIGAInitProcess.getResultListener().onResult("103", "서버 내부 오류.");
        }
    }
}
